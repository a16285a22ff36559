package com.cysanix.isg.predictor.ui.main;

import app.predictor.AnalyticsTracker;

/**
 * The component is cast to this type to inject the main activity; injectTracker sets its member.
 */
public interface MainActivityInjector {

  void inject(MainActivity mainActivity);

  static void injectTracker(MainActivity instance, AnalyticsTracker tracker) {
    instance.tracker = tracker;
  }
}
