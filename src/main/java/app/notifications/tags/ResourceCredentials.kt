/*
 * Looks up each value in the string resources on every call. appId uses the client-id string that
 * Notifications.init passes to NotificationTagsConfig.
 */
package app.notifications.tags

import android.content.Context
import com.cysanix.isg.predictor.R

/**
 * The app's tags-server credentials, from its string resources.
 */
class ResourceCredentials(private val context: Context) : Credentials {
    override fun apiKey(): String = context.getString(R.string.notification_tags_api_key)
    override fun realm(): String = context.getString(R.string.notification_tags_realm)
    override fun appId(): String = context.getString(R.string.notification_tags_client_id)
}
