// Stand-in for the OneSignal Android SDK 4.x (com.onesignal:OneSignal, not served here): only the
// members the app calls. No push service is reached: the device stays unregistered (no user id)
// until registerDevice is called, tags are kept here, and an opened notification is delivered with
// openNotification.
package com.onesignal;

public interface OSSubscriptionObserver {
  void onOSSubscriptionChanged(OSSubscriptionStateChanges stateChanges);
}
