package app.predictions.confirm;

import app.predictor.ShareHelper;

/**
 * Sets the members of ConfirmPredictionsFragment that the fragment component hands it.
 */
public final class ConfirmPredictionsInjector {
  private ConfirmPredictionsInjector() {
  }

  public static void injectShareHelper(ConfirmPredictionsFragment instance, ShareHelper value) {
    instance.sharingManager = value;
  }
}
