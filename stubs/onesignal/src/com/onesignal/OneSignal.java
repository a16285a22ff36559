// Stand-in for the OneSignal Android SDK 4.x (com.onesignal:OneSignal, not served here): only the
// members the app calls. No push service is reached: the device stays unregistered (no user id)
// until registerDevice is called, tags are kept here, and an opened notification is delivered with
// openNotification.
package com.onesignal;

import android.content.Context;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps all state in static fields and calls every handler and observer directly on the calling
 * thread before the method returns; the OneSignal SDK sends tags to its servers and answers
 * asynchronously. sendTags reports success without any server round trip. Tag handlers receive a
 * copy of the stored tags, so changes to it do not alter the stored ones.
 */
public final class OneSignal {
  private OneSignal() {}

  public interface OSNotificationOpenedHandler {
    void notificationOpened(OSNotificationOpenedResult result);
  }

  public interface OSGetTagsHandler {
    void tagsAvailable(JSONObject tags);
  }

  public interface ChangeTagsUpdateHandler {
    void onSuccess(JSONObject tags);
    void onFailure(SendTagsError error);
  }

  public static class SendTagsError {
    private final int code;
    private final String message;

    public SendTagsError(int code, String message) { this.code = code; this.message = message; }
    public int getCode() { return code; }
    public String getMessage() { return message; }
  }

  private static Context appContext;
  private static String appId;
  private static OSNotificationOpenedHandler openedHandler;
  private static final List<OSSubscriptionObserver> subscriptionObservers = new ArrayList<>();
  private static JSONObject tags = new JSONObject();
  private static String userId;
  private static boolean pushDisabled;

  public static void initWithContext(Context context) { appContext = context.getApplicationContext(); }
  public static void setAppId(String id) { appId = id; }
  public static String getAppId() { return appId; }
  public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) { openedHandler = handler; }
  public static void addSubscriptionObserver(OSSubscriptionObserver observer) { subscriptionObservers.add(observer); }

  public static OSDeviceState getDeviceState() {
    if (appContext == null) return null;
    return new OSDeviceState(userId, userId != null && !pushDisabled);
  }

  public static void sendTags(JSONObject keyValues, ChangeTagsUpdateHandler handler) {
    try {
      Iterator<String> keys = keyValues.keys();
      while (keys.hasNext()) { String k = keys.next(); tags.put(k, keyValues.get(k)); }
      if (handler != null) handler.onSuccess(new JSONObject(tags.toString()));
    } catch (JSONException e) {
      if (handler != null) handler.onFailure(new SendTagsError(-1, e.getMessage()));
    }
  }

  public static void getTags(OSGetTagsHandler handler) {
    try { handler.tagsAvailable(new JSONObject(tags.toString())); } catch (JSONException e) { handler.tagsAvailable(null); }
  }

  public static void deleteTag(String key, ChangeTagsUpdateHandler handler) {
    List<String> one = new ArrayList<>();
    one.add(key);
    deleteTags(one, handler);
  }

  public static void deleteTags(Collection<String> keys, ChangeTagsUpdateHandler handler) {
    for (String k : keys) tags.remove(k);
    if (handler != null) {
      try { handler.onSuccess(new JSONObject(tags.toString())); } catch (JSONException e) { handler.onFailure(new SendTagsError(-1, e.getMessage())); }
    }
  }

  public static void disablePush(boolean disable) {
    OSSubscriptionState from = new OSSubscriptionState(userId, userId != null && !pushDisabled);
    pushDisabled = disable;
    notifySubscription(from);
  }

  /** The push service registered this device under userId (stand-in only). */
  public static void registerDevice(String id) {
    OSSubscriptionState from = new OSSubscriptionState(userId, userId != null && !pushDisabled);
    userId = id;
    notifySubscription(from);
  }

  /** The user opened this notification (stand-in only). */
  public static void openNotification(OSNotification notification) {
    if (openedHandler != null) openedHandler.notificationOpened(new OSNotificationOpenedResult(notification));
  }

  private static void notifySubscription(OSSubscriptionState from) {
    OSSubscriptionStateChanges changes =
        new OSSubscriptionStateChanges(from, new OSSubscriptionState(userId, userId != null && !pushDisabled));
    for (OSSubscriptionObserver o : new ArrayList<>(subscriptionObservers)) o.onOSSubscriptionChanged(changes);
  }
}
