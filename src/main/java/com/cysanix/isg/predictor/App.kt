package com.cysanix.isg.predictor

import android.app.Application

/**
 * The application: builds the dependency graph (app/di/AppComponent) and runs the global inits
 * that the graph's providers read.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        app.predictor.PredictorLocalStore.init(this)
        localisation.LocaleManager.init(this)
        auth.AuthConfig.init(this)
        app.profile.ProfileDependencies.init(this, auth.AuthConfig.authRepository)
        app.session.AppSession.init(this, packageManager.getPackageInfo(packageName, 0).versionName.orEmpty(), app.util2.FileHelper.getDeviceId(filesDir))
    }
}
