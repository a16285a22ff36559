package com.cysanix.notification

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.cysanix.isg.predictor.App
import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.Screens
import com.cysanix.isg.predictor.ui.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.onesignal.OSNotification
import com.onesignal.OneSignal
import leagues.LeaguesMainFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** J28: an opened push (delivered through the push SDK's stand-in) opens its screen or its page. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    private lateinit var app: App

    @Before
    fun onboarded() {
        StubServer.start()
        app = ApplicationProvider.getApplicationContext()
        Screens.onboarded(app)
    }

    /** Opens a push with [data] and returns what the app started. */
    private fun open(data: JSONObject): Intent {
        OneSignal.openNotification(OSNotification("n-1", "Race week", "Make your predictions", null, data))
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun aPushWithADeepLinkOpensItsTab() {
        val started = open(JSONObject().put("deepLink", "predictor://leagues/7"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, started).setup().get().also { Screens.idle() }

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.frag_container) is LeaguesMainFragment)
        assertEquals(R.id.bottom_navigation_leagues, activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId)
    }

    /** Opened over the main screen: that one closes (Android's CLEAR_TOP; Robolectric keeps no task) for one at the link. */
    @Test
    fun aPushOpenedOverTheMainScreenLeavesOneAtItsLink() {
        val open = Robolectric.buildActivity(MainActivity::class.java).setup().also { Screens.idle() }
        val started = open(JSONObject().put("deepLink", "predictor://leagues/7"))
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        open.pause().stop().destroy()
        val activity = Robolectric.buildActivity(MainActivity::class.java, started).setup().get().also { Screens.idle() }
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.frag_container) is LeaguesMainFragment)
    }

    @Test
    fun aPushWithAWebLinkOpensThePage() {
        val started = open(JSONObject().put("url", "https://example.com/race-week"))

        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("https://example.com/race-week"), started.data)
    }
}
