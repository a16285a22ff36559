package app.predictions.ui;

import app.predictor.AppExecutors;
import app.predictor.ShareHelper;

/**
 * Sets the members of PredictionsFragment that the fragment component hands it.
 */
public final class PredictionsInjector {
  private PredictionsInjector() {
  }

  public static void injectAppExecutors(PredictionsFragment instance, AppExecutors value) {
    instance.appExecutors = value;
  }

  public static void injectShareHelper(PredictionsFragment instance, ShareHelper value) {
    instance.sharingManager = value;
  }
}
