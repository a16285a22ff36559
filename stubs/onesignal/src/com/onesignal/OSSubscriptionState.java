// Stand-in for the OneSignal Android SDK 4.x (com.onesignal:OneSignal, not served here): only the
// members the app calls. No push service is reached: the device stays unregistered (no user id)
// until registerDevice is called, tags are kept here, and an opened notification is delivered with
// openNotification.
package com.onesignal;

public class OSSubscriptionState {
  private final String userId;
  private final boolean subscribed;

  OSSubscriptionState(String userId, boolean subscribed) { this.userId = userId; this.subscribed = subscribed; }

  public String getUserId() { return userId; }
  public boolean isSubscribed() { return subscribed; }
}
