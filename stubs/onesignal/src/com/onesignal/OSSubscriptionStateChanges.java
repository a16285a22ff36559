// Stand-in for the OneSignal Android SDK 4.x (com.onesignal:OneSignal, not served here): only the
// members the app calls. No push service is reached: the device stays unregistered (no user id)
// until registerDevice is called, tags are kept here, and an opened notification is delivered with
// openNotification.
package com.onesignal;

public class OSSubscriptionStateChanges {
  private final OSSubscriptionState from;
  private final OSSubscriptionState to;

  OSSubscriptionStateChanges(OSSubscriptionState from, OSSubscriptionState to) { this.from = from; this.to = to; }

  public OSSubscriptionState getFrom() { return from; }
  public OSSubscriptionState getTo() { return to; }
}
