package app.notifications.tags

import android.app.Application

/**
 * Settings NotificationTags reads lazily. clientId also names its preferences file and database.
 */
data class NotificationTagsConfig(
    val application: Application,
    val baseUrl: String,
    val clientId: String,
    val credentials: Credentials,
    val authTokenHandler: suspend () -> String
)
