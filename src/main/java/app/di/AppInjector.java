/*
 * Writes the dispatchers straight into App's field, so that field must stay reachable from this
 * package.
 */
package app.di;

import app.util2.CoroutineDispatchers;
import com.cysanix.isg.predictor.App;

/**
 * Sets the application's injected members.
 */
public final class AppInjector {
  /**
   * Private, so the class is never instantiated; it only holds the static setter.
   */
  private AppInjector() {
  }

  public static void injectDispatchers(App instance, CoroutineDispatchers dispatchers) {
    instance.dispatchers = dispatchers;
  }
}
