package com.cysanix.notification

import android.app.Application
import org.robolectric.annotation.Config
import com.onesignal.OSNotification
import com.onesignal.OneSignal
import com.cysanix.video.startModules
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushTest {

    @Test
    fun anOpenedPushWithADeepLinkOpensMainActivityAtIt() {
        val app = startModules()
        OneSignal.openNotification(
            OSNotification("n-1", "Race week", "Make your predictions", null, JSONObject().put("deepLink", "predictor://leagues/42"))
        )

        val started = shadowOf(app).nextStartedActivity
        assertEquals("com.cysanix.isg.predictor.ui.main.MainActivity", started.component?.className)
        assertEquals("predictor://leagues/42", started.getStringExtra("SCREEN_KEY"))
    }
}
