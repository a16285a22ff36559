package app.evrezo;

/**
 * Key of EvreZoViewModel in the view model factory's map: its class name.
 */
public final class EvreZoViewModelKeyProvider {
  public static String getKey() {
    return "com.cysanix.isg.predictor.ui.evrezo.EvreZoViewModel";
  }
}
