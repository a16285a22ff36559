package app.session

import android.app.Application

/**
 * Sets up access for classes used throughout the app.
 */
object AppSession {

    /**
     * init must run before any of these are read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigator: Navigator

    lateinit var appVersionName: String

    lateinit var deviceId: String

    /**
     * Sets up the app session.
     */
    fun init(app: Application, appVersionName: String, deviceId: String) {
        navigator = Navigator(app)
        this.appVersionName = appVersionName
        this.deviceId = deviceId
    }
}
