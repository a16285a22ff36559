package playmain;

import app.predictor.AppExecutors;
import app.predictor.ShareHelper;

/**
 * Sets the members of PlayMainFragment that the fragment component hands it.
 */
public final class PlayMainInjector {
  private PlayMainInjector() {
  }

  public static void injectShareHelper(PlayMainFragment instance, ShareHelper value) {
    instance.sharingManager = value;
  }

  public static void injectAppExecutors(PlayMainFragment instance, AppExecutors value) {
    instance.executors = value;
  }
}
