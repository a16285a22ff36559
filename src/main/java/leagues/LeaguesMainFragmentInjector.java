/*
 * Puts the AppExecutors the graph supplies straight into LeaguesMainFragment's field; it has only
 * static members.
 */
package leagues;

import app.predictor.AppExecutors;

/**
 * Sets the LeaguesMainFragment's injected member.
 */
public final class LeaguesMainFragmentInjector {
  private LeaguesMainFragmentInjector() {
  }

  public static void injectAppExecutors(LeaguesMainFragment instance, AppExecutors appExecutors) {
    instance.executors = appExecutors;
  }
}
