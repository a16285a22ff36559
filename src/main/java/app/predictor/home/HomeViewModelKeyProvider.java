package app.predictor.home;

/**
 * Key of HomeViewModel in the view model factory's map: its class name.
 */
public final class HomeViewModelKeyProvider {
  public static String getKey() {
    return "com.cysanix.isg.predictor.ui.home.HomeViewModel";
  }
}
