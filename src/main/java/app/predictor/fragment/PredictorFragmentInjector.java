package app.predictor.fragment;

import app.predictor.AnalyticsTracker;
import app.predictor.AppState;

/**
 * Sets the members every predictor fragment is given: the top bar state and a tracker.
 */
public final class PredictorFragmentInjector {
  private PredictorFragmentInjector() {
  }

  public static void injectAppState(PredictorBaseFragment instance, AppState appState) {
    instance.topBarNotifier = appState;
  }

  public static void injectTracker(PredictorBaseFragment instance, AnalyticsTracker tracker) {
    instance.tracker = tracker;
  }
}
