package com.cysanix.isg.predictor

import android.app.Application
import android.content.Intent
import androidx.work.Configuration
import androidx.work.WorkManager
import app.di.AppComponent
import app.notifications.tags.NotificationTags
import app.notifications.tags.NotificationTagsConfig
import app.notifications.tags.ResourceCredentials
import app.util2.CoroutineDispatchers
import com.cysanix.notification.helper.onesignal.OneSignalHelper
import com.cysanix.notification.tags.core.data.models.oneSignalAssociatedId
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The application: runs the global inits that the graph's providers read, then builds the
 * dependency graph (app/di/AppComponent) and injects itself.
 */
class App : Application(), GeneratedComponentManager<Any> {

    lateinit var dispatchers: CoroutineDispatchers

    private val component by lazy {
        AppComponent.builder().setAppModule(ApplicationContextModule(this)).build()
    }

    override fun generatedComponent(): Any = component

    override fun onCreate() {
        super.onCreate()
        app.predictor.PredictorLocalStore.init(this)
        localisation.LocaleManager.init(this)
        auth.AuthConfig.init(this)
        app.profile.ProfileDependencies.init(this, auth.AuthConfig.authRepository)
        elratec.ElraTecSdk.init(this)
        app.session.AppSession.init(this, packageManager.getPackageInfo(packageName, 0).versionName.orEmpty(), app.util2.FileHelper.getDeviceId(filesDir))
        app.AppState.init(this)
        component.injectApp(this)
        WorkManager.initialize(this, Configuration.Builder().build())
        NotificationTags.initialize(NotificationTagsConfig(this, getString(R.string.notification_tags_base_url), getString(R.string.notification_tags_client_id), ResourceCredentials(this), authTokenHandler = { error("not signed in") }))
        OneSignalHelper(this, getString(R.string.onesignal_app_id)).apply {
            // an opened push's deep link opens MainActivity (its createIntent: SCREEN_KEY) at that link
            registerDeepLinkHandler { startActivity(Intent().setClassName(this@App, "com.cysanix.isg.predictor.ui.main.MainActivity").putExtra("SCREEN_KEY", it.url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)); true }
            addOnUserChangedCallback { id -> id?.let { NotificationTags.scheduleDeviceUpdate(associatedIds = listOf(oneSignalAssociatedId(it))) } }
        }
    }
}
