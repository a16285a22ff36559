package com.cysanix.isg.predictor

import android.annotation.SuppressLint
import android.app.Application
import android.provider.Settings
import app.di.AppComponent
import app.util2.CoroutineDispatchers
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

    @SuppressLint("HardwareIds")
    override fun onCreate() {
        super.onCreate()
        app.AppState.init(this)
        app.session.AppSession.init(
            this,
            packageManager.getPackageInfo(packageName, 0).versionName ?: "",
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        )
        component.injectApp(this)
    }
}
