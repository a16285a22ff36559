package com.cysanix.isg.predictor.ui.main;

public final class MainViewModelKeyProvider {
  /**
   * The key of MainViewModel in the graph's view model map: its class name.
   */
  public static String getKey() {
    return "com.cysanix.isg.predictor.ui.main.MainViewModel";
  }
}
