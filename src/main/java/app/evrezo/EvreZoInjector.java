package app.evrezo;

import app.predictor.AppExecutors;

/**
 * Sets the members of EvreZoFragment that the fragment component hands it.
 */
public final class EvreZoInjector {
  private EvreZoInjector() {
  }

  public static void injectAppExecutors(EvreZoFragment instance, AppExecutors value) {
    instance.executors = value;
  }
}
