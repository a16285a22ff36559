package predictor.league.ui;

public final class LeagueViewModelKeyProvider {
  /**
   * The key of the view model in the graph's view model map: its class name.
   */
  public static String getKey() {
    return "com.cysanix.isg.predictor.ui.leagues.league.LeagueViewModel";
  }
}
