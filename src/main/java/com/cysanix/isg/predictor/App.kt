package com.cysanix.isg.predictor

import android.app.Application
import androidx.work.Configuration
import app.di.AppComponent
import app.util2.CoroutineDispatchers
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.rx2.await

/**
 * The application: runs the global inits that the graph's providers read, then builds the
 * dependency graph (app/di/AppComponent) and injects itself.
 */
class App : Application(), GeneratedComponentManager<Any>, Configuration.Provider {

    lateinit var dispatchers: CoroutineDispatchers

    private val component by lazy {
        AppComponent.builder().setAppModule(ApplicationContextModule(this)).build()
    }

    override fun generatedComponent(): Any = component

    /** WorkManager starts on its first use (the device-tags job) with this configuration. */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        // The manifest's androidx-startup provider brings the process lifecycle up (SessionHelper's
        // sessions). Android creates it before onCreate; a host that does not (Robolectric) does here.
        contentResolver.acquireContentProviderClient("$packageName.androidx-startup")?.release()
        app.predictor.PredictorLocalStore.init(this)
        localisation.LocaleManager.init(this)
        app.imageloader.ImageLoader.init(imageloading.ICPicassoAdapter(this))
        auth.AuthConfig.init(this)
        app.profile.ProfileDependencies.init(this, auth.AuthConfig.authRepository)
        app.config.AppConfig.initialize(this)
        elratec.ElraTecSdk.init(this)
        app.session.AppSession.init(this, packageManager.getPackageInfo(packageName, 0).versionName.orEmpty(), app.util2.FileHelper.getDeviceId(filesDir))
        app.AppState.init(this)
        app.bridge.ICBridge.init(this, { auth.AuthConfig.config().accessToken().await() }, CoroutineDispatchers())
        com.cysanix.cms.core.ICCmsCore.init(this, object : com.cysanix.cms.core.ICCmsCore.AuthTokenSource { override fun getToken() = auth.AuthConfig.config().accessToken().observeOn(io.reactivex.schedulers.Schedulers.io()) })
        promoblocks.ICPromoBlocks.init(this)
        bridge.ui.BridgeConfig.configure(getString(R.string.app_name), null, getString(R.string.bridge_html_base_url), false)
        app.imageloader.ImageLoader.init(imageloading.ICPicassoAdapter(this))
        component.injectApp(this)
        com.cysanix.video.VideoModules.init(this)
        app.notifications.Notifications.init(this)
    }
}
