/*
 * Declares the injection entry point that fills a SplashActivity's fields.
 */
package com.cysanix.isg.predictor.ui.splash;

public interface SplashActivityInjector {

    void inject(SplashActivity splashActivity);
}
