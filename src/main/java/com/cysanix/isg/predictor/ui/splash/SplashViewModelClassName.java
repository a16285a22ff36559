/*
 * Supplies the fully qualified splash ViewModel class name as a string.
 */
package com.cysanix.isg.predictor.ui.splash;

public final class SplashViewModelClassName {
  public static String get() {
    return "com.cysanix.isg.predictor.ui.splash.SplashViewModel";
  }
}
