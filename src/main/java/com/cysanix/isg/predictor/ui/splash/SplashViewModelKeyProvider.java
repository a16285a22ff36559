package com.cysanix.isg.predictor.ui.splash;

import dagger.internal.Preconditions;

public final class SplashViewModelKeyProvider {
  /**
   * The key is derived from the view model class name, checked non-null.
   */
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(SplashViewModelClassName.get());
  }
}
