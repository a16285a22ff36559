package com.cysanix.isg.predictor.ui.splash;

public final class SplashViewModelKeyProvider {
  /**
   * The key is the view model class name.
   */
  public static String getKey() {
    return SplashViewModelClassName.get();
  }
}
