package app.predictions.ui;

/**
 * Key of PredictionsViewModel in the view model factory's map: its class name.
 */
public final class PredictionsViewModelKeyProvider {
  public static String getKey() {
    return "com.cysanix.isg.predictor.ui.predictions.PredictionsViewModel";
  }
}
