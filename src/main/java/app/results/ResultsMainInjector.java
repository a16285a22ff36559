/*
 * Static setter that hands ResultsMainFragment the AppExecutors it is given by writing its
 * executors field directly.
 */
package app.results;

import app.predictor.AppExecutors;

/**
 * Sets the ResultsMainFragment's injected member.
 */
public final class ResultsMainInjector {
  private ResultsMainInjector() {
  }

  public static void injectAppExecutors(ResultsMainFragment instance, AppExecutors appExecutors) {
    instance.executors = appExecutors;
  }
}
