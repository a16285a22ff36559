package app.predictions.confirm;

/**
 * Key of ConfirmPredictionsViewModel in the view model factory's map: its class name.
 */
public final class ConfirmPredictionsViewModelKeyProvider {
  public static String getKey() {
    return "com.cysanix.isg.predictor.ui.play.confirm.ConfirmPredictionsViewModel";
  }
}
