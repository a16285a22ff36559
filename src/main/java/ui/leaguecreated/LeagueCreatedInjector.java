/*
 * A static setter puts a ShareHelper into LeagueCreatedFragment's sharingManager field, and the
 * private constructor keeps the class from being created.
 */
package ui.leaguecreated;

import app.predictor.ShareHelper;

/**
 * Sets the LeagueCreatedFragment's injected member.
 */
public final class LeagueCreatedInjector {
  private LeagueCreatedInjector() {
  }

  public static void injectShareHelper(LeagueCreatedFragment instance, ShareHelper shareHelper) {
    instance.sharingManager = shareHelper;
  }
}
