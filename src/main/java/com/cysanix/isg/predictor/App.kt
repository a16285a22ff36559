package com.cysanix.isg.predictor

import android.app.Application

/**
 * The application: builds the dependency graph (app/di/AppComponent) and runs the global inits
 * that the graph's providers read.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        localisation.LocaleManager.init(this)
        app.imageloader.ImageLoader.init(imageloading.ICPicassoAdapter(this))
    }
}
