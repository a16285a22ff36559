package com.cysanix.isg.predictor

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager
import app.notifications.tags.NotificationTags
import app.notifications.tags.NotificationTagsConfig
import app.notifications.tags.ResourceCredentials

/**
 * The application: builds the dependency graph (app/di/AppComponent) and runs the global inits
 * that the graph's providers read.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        WorkManager.initialize(this, Configuration.Builder().build())
        NotificationTags.initialize(NotificationTagsConfig(this, getString(R.string.notification_tags_base_url), getString(R.string.notification_tags_client_id), ResourceCredentials(this), authTokenHandler = { error("not signed in") }))
    }
}
