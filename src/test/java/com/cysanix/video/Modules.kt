package com.cysanix.video

import android.app.Application
import android.os.Looper.getMainLooper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.notifications.Notifications
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * What App.onCreate does for the sign-in, video and notification modules, on this test's
 * application (App itself needs the dependency graph); WorkManager is made anew for it.
 */
fun startModules(): Application {
    StubServer.start()
    val app = ApplicationProvider.getApplicationContext<Application>()
    localisation.LocaleManager.init(app)
    auth.AuthConfig.init(app)
    for (name in listOf("sDefaultInstance", "sDelegatedInstance")) {
        WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
    WorkManager.initialize(app, Configuration.Builder().build())
    VideoModules.init(app)
    Notifications.init(app)
    return app
}

/** Runs the main looper until [done] holds (work on the io scheduler posts back to it). */
fun idleUntil(done: () -> Boolean) {
    for (i in 0 until 100) {
        shadowOf(getMainLooper()).idle()
        if (done()) return
        Thread.sleep(50)
    }
}
