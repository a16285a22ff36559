package playmain;

/**
 * Key of PlayMainViewModel in the view model factory's map: its class name.
 */
public final class PlayMainViewModelKeyProvider {
  public static String getKey() {
    return "com.cysanix.isg.predictor.ui.play.main.PlayMainViewModel";
  }
}
