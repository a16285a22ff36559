package app.ui.welcome;

public final class WelcomeViewModelKeyProvider {
  /**
   * The key of WelcomeViewModel in the graph's view model map: its class name.
   */
  public static String getKey() {
    return "com.cysanix.isg.predictor.ui.start.welcome.WelcomeViewModel";
  }
}
