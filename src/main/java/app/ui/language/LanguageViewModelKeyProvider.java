package app.ui.language;

public final class LanguageViewModelKeyProvider {
  /**
   * The key of LanguageViewModel in the graph's view model map: its class name.
   */
  public static String getKey() {
    return "com.cysanix.isg.predictor.ui.language.LanguageViewModel";
  }
}
