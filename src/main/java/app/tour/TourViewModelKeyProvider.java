package app.tour;

public final class TourViewModelKeyProvider {
  /**
   * The key of TourViewModel in the graph's view model map: its class name.
   */
  public static String getKey() {
    return "com.cysanix.isg.predictor.ui.start.tour.master.TourViewModel";
  }
}
