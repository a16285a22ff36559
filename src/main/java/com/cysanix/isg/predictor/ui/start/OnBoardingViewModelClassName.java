/*
 * Supplies the fully qualified onboarding ViewModel class name as a string.
 */
package com.cysanix.isg.predictor.ui.start;

public final class OnBoardingViewModelClassName {
  public static String get() {
    return "com.cysanix.isg.predictor.ui.start.OnBoardingViewModel";
  }
}
