/*
 * Puts the graph's AppExecutors directly into ResultsRaceFragment's executors field; it has only
 * static members.
 */
package race.results.ui;

import app.predictor.AppExecutors;

/**
 * Sets the ResultsRaceFragment's injected member.
 */
public final class ResultsRaceInjector {
  private ResultsRaceInjector() {
  }

  public static void injectAppExecutors(ResultsRaceFragment instance, AppExecutors appExecutors) {
    instance.executors = appExecutors;
  }
}
