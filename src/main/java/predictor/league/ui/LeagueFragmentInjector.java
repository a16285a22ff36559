/*
 * Puts the graph's AppExecutors directly into LeagueFragment's executors field; it has only static
 * members.
 */
package predictor.league.ui;

import app.predictor.AppExecutors;

/**
 * Sets the LeagueFragment's injected member.
 */
public final class LeagueFragmentInjector {
  private LeagueFragmentInjector() {
  }

  public static void injectAppExecutors(LeagueFragment instance, AppExecutors appExecutors) {
    instance.executors = appExecutors;
  }
}
