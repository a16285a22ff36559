package com.cysanix.isg.predictor.ui.start;

public final class OnBoardingViewModelKeyProvider implements pd.a_2 {
  /**
   * The key is derived from the view model class name by d.
   */
  public static String getKey() {
    return jc.d_2.d(OnBoardingViewModelClassName.get());
  }
}
