/*
 * Declares the injection entry point that fills an OnBoardingActivity's fields.
 */
package com.cysanix.isg.predictor.ui.start;

public interface OnBoardingActivityInjector {

    void inject(OnBoardingActivity onBoardingActivity);
}
