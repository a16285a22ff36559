package com.cysanix.isg.predictor.ui.start;

import dagger.internal.Preconditions;

public final class OnBoardingViewModelKeyProvider {
  /**
   * The key is derived from the view model class name, checked non-null.
   */
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(OnBoardingViewModelClassName.get());
  }
}
