package notificationhelper

import org.json.JSONObject

/**
 * A push service as the app uses it (OneSignalHelper is the one there is).
 */
interface NotificationHelper {
    fun setup(callback: (() -> Unit)?)
    fun addOnUserChangedCallback(callback: (String?) -> Unit)
    fun addTag(key: String, value: String?, callback: ((Boolean) -> Unit)? = null)
    fun registerLegacyDeepLink(key: String, action: (JSONObject) -> Unit)
}
