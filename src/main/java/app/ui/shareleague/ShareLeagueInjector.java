/*
 * Member injection for ShareLeagueFragment: the graph's ShareHelper is stored in the fragment's
 * sharingManager field, which has a different name.
 */
package app.ui.shareleague;

import app.predictor.ShareHelper;

/**
 * Sets the ShareLeagueFragment's injected member.
 */
public final class ShareLeagueInjector {
  private ShareLeagueInjector() {
  }

  public static void injectShareHelper(ShareLeagueFragment instance, ShareHelper shareHelper) {
    instance.sharingManager = shareHelper;
  }
}
