/*
 * Wraps the OneSignal SDK as the app's NotificationHelper: the constructor initializes OneSignal,
 * installs an opened-notification handler and a subscription observer, and reports any push user
 * id already known. Each opened notification is posted as a tracking event and then routed to the
 * first target that matches, in this order: the registered deep link handler, a keyed deep link
 * action, a keyed legacy action, and finally the web link callback. Whenever a user id appears, at
 * startup or on a subscription change, the device id tag is sent and the provider id is tracked.
 * The tag helpers wrap OneSignal's tag calls and report success or failure through an optional
 * Boolean callback.
 */
package com.cysanix.notification.helper.onesignal

import android.content.Context
import com.cysanix.isg.predictor.R
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OSSubscriptionObserver
import com.onesignal.OSSubscriptionStateChanges
import com.onesignal.OneSignal
import deeplink.DeepLink
import app.util2.FileHelper
import events.PushNotification
import events.PushNotificationReceived
import legacydeeplink.LegacyDeepLinkKeys
import logging.Logger
import notificationhelper.NotificationHelper
import org.json.JSONObject
import tracking.TrackingRegistry
import java.util.ConcurrentModificationException

class OneSignalHelper(appContext: Context, appId: String) : NotificationHelper {

    /**
     * Actions keyed by the legacy deep link value in a notification's additional data; registering
     * the same key again replaces its action.
     */
    private val legacyDeepLinks = mutableMapOf<String, (JSONObject) -> Unit>()
    /**
     * Actions keyed by DeepLink.key, consulted only when deepLinkHandler returns false.
     */
    private val deepLinks = mutableMapOf<String, (DeepLink) -> Unit>()

    /**
     * Holds a single listener; each call to addOnUserChangedCallback replaces the previous one.
     */
    private var onUserChangedCallback: ((String?) -> Unit)? = null
    private var webLink: ((String) -> Unit)? = null
    /**
     * The default declines every link, so keyed routing runs until a handler is registered.
     */
    private var deepLinkHandler: (DeepLink) -> Boolean = { false }

    private val trackingProviderSchema: String = appContext.getString(R.string.ic_notification__tracking_provider_schema)

    private var subscriptionObserver: OSSubscriptionObserver = OSSubscriptionObserver { onSubscriptionChanged(it) }

    /**
     * Read once at construction and sent as a tag each time trackData runs.
     */
    private val deviceId: String = FileHelper.getDeviceId(appContext.filesDir)

    init {
        OneSignal.initWithContext(appContext)
        OneSignal.setAppId(appId)
        OneSignal.setNotificationOpenedHandler { handleNotification(it) }
        OneSignal.addSubscriptionObserver(subscriptionObserver)
        // Covers a user id that is already known at startup; later ids arrive through the
        // subscription observer.
        OneSignal.getDeviceState()?.userId?.let { trackData(it) }
    }

    private fun onSubscriptionChanged(q: OSSubscriptionStateChanges) {
        // The listener also receives null when the new state has no user id, but tracking runs
        // only for a non-null id.
        onUserChangedCallback?.invoke(q.to.userId)
        q.to.userId?.let { trackData(it) }
    }

    private fun handleNotification(
        receivedEvent: OSNotificationOpenedResult
    ) {
        val notification = receivedEvent.notification

        // Post new tracking event for push notification received
        TrackingRegistry.getEventBus().post(
            PushNotificationReceived(
                notification = PushNotification(
                    id = notification.notificationId,
                    title = notification.title ?: "",
                    body = notification.body ?: "",
                    url = notification.launchURL
                )
            )
        )

        // check for deep links first
        val data = notification.additionalData
        val newDeepLink = DeepLink.parse(data?.optString("deepLink"))
        if (newDeepLink != null) {
            // A true return means the handler consumed the link, and no other route runs.
            if (deepLinkHandler.invoke(newDeepLink)) {
                return
            }
            if (deepLinks[newDeepLink.key] != null) {
                deepLinks[newDeepLink.key]?.invoke(newDeepLink)
                return
            }
        }

        // Reached when no new-style deep link matched; the legacy key's value selects an action,
        // and that action receives the whole additional data object.
        val deepLink = data?.optString(LegacyDeepLinkKeys.DEEP_LINK.key())
        if (deepLink != null) {
            if (legacyDeepLinks[deepLink] != null) {
                data.let { legacyDeepLinks[deepLink]?.invoke(data) }
                return
            }
        }

        // A blank or missing url entry falls back to the launch URL; for example, an empty url
        // entry with a launch URL set sends the launch URL to the web link callback.
        val url = data?.optString("url")?.takeIf { it.isNotEmpty() } ?: notification.launchURL
        if (!url.isNullOrEmpty()) {
            // If no web link callback is registered, the URL is dropped.
            webLink?.invoke(url)
            return
        }
    }

    private fun trackData(providerId: String) {
        // The tag is sent before tracking, so it goes out even if tracking throws.
        addTag("belralin_device_uuid", deviceId)
        try {
            // Track notification provider details for the user
            TrackingRegistry.getTrackingManager().track(
                schema = trackingProviderSchema,
                data = mapOf(
                    "provider" to "onesignal",
                    "providerId" to providerId
                )
            )
        } catch (e: ConcurrentModificationException) {
            // Only ConcurrentModificationException is caught here; any other exception from
            // tracking reaches the caller, such as init or the subscription observer.
            Logger.logException(e)
        }
    }

    override fun setup(callback: (() -> Unit)?) {
        // OneSignal is already configured in init, so setup only invokes the callback right away.
        callback?.invoke()
    }

    override fun addOnUserChangedCallback(callback: (String?) -> Unit) {
        // The callback receives the current id immediately, or null when there is no device state
        // yet, before it is stored for later changes.
        val user = OneSignal.getDeviceState()
        callback.invoke(user?.userId)
        onUserChangedCallback = callback
    }

    override fun addTag(key: String, value: String?, callback: ((Boolean) -> Unit)?) {
        addTags(mapOf(key to value), callback)
    }

    /**
     * Adds tags in a single call
     * @param tags map of keys with their values to add
     */
    fun addTags(tags: Map<String, String?>, successCallback: ((Boolean) -> Unit)?) {
        val params = JSONObject()
        for ((key, value) in tags) {
            // A null value is sent as the string "true"; for example, a tag vip mapped to null is
            // sent as vip set to "true".
            params.put(key, value ?: "true")
        }
        OneSignal.sendTags(
            params,
            object : OneSignal.ChangeTagsUpdateHandler {
                override fun onSuccess(response: JSONObject?) {
                    successCallback?.invoke(true)
                }

                override fun onFailure(error: OneSignal.SendTagsError?) {
                    // The callback runs before the error message is logged.
                    successCallback?.invoke(false)
                    error?.message?.let { Logger.logError(it) }
                }
            }
        )
    }

    /**
     * Clear all notification tags
     */
    fun clearTags(callback: ((Boolean) -> Unit)?) {
        // Fetches the tags asynchronously and then deletes all their keys in one call; if no tags
        // come back, nothing is removed and the callback is not called.
        OneSignal.getTags { tags: JSONObject? ->
            if (tags == null) return@getTags

            tags.names()?.let { names ->
                val keys = ArrayList<String>()
                for (i in 0 until names.length()) {
                    (names.get(i) as? String)?.let { keys.add(it) }
                }
                removeTags(keys, callback)
            }
        }
    }

    fun disableNotifications() {
        OneSignal.disablePush(true)
    }

    fun enableNotifications() {
        OneSignal.disablePush(false)
    }

    fun isSubscribed(): Boolean {
        val user = OneSignal.getDeviceState()
        // Reports false when OneSignal has no device state yet.
        return user?.isSubscribed ?: false
    }

    fun registerDeepLink(key: String, action: (DeepLink) -> Unit) {
        deepLinks[key] = action
    }

    fun registerDeepLinkHandler(handler: (DeepLink) -> Boolean) {
        // Only one handler is kept; it sees each parsed deep link before the keyed actions do.
        this.deepLinkHandler = handler
    }

    override fun registerLegacyDeepLink(key: String, action: (JSONObject) -> Unit) {
        legacyDeepLinks[key] = action
    }

    fun registerWebLink(action: (String) -> Unit) {
        // Receives the URL chosen in handleNotification, taken either from the data or from the
        // launch URL.
        this.webLink = action
    }

    fun removeTag(tag: String, successCallback: ((Boolean) -> Unit)?) {
        // Reports success or failure the same way addTags does.
        OneSignal.deleteTag(tag, object : OneSignal.ChangeTagsUpdateHandler {
            override fun onSuccess(response: JSONObject?) {
                successCallback?.invoke(true)
            }

            override fun onFailure(error: OneSignal.SendTagsError?) {
                successCallback?.invoke(false)
                error?.message?.let { Logger.logError(it) }
            }
        })
    }

    /**
     * Remove a set of notification tags
     * @param tags List of tags to remove
     */
    fun removeTags(tags: List<String>, successCallback: ((Boolean) -> Unit)?) {
        // A single call deletes the whole list, and the callback fires once for the batch.
        OneSignal.deleteTags(
            tags,
            object : OneSignal.ChangeTagsUpdateHandler {
                override fun onSuccess(response: JSONObject?) {
                    successCallback?.invoke(true)
                }

                override fun onFailure(error: OneSignal.SendTagsError?) {
                    successCallback?.invoke(false)
                    error?.message?.let { Logger.logError(it) }
                }
            }
        )
    }
}
