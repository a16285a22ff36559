/*
 * Opens a push through OneSignal.openNotification and checks which screen or page the app starts
 * for it. Before each test the stub server runs and the app is onboarded. The open helper builds a
 * notification from the given data and launch URL, then takes the intent the app started.
 * Deep-link tests feed that intent to MainActivity, either a new one or one already running, and
 * check the fragment and the bottom navigation. Web-link tests check only the VIEW intent's URI.
 */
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
import ui.login.LoginLeagueSheetFragment

/** An opened push (delivered through the push SDK's stand-in) opens its screen or its page. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    private lateinit var app: App

    /**
     * Runs before each test: the stub server is started before the app is onboarded.
     */
    @Before
    fun onboarded() {
        StubServer.start()
        app = ApplicationProvider.getApplicationContext()
        Screens.onboarded(app)
    }

    /** Opens a push with [data] (and a [launchUrl]) and returns what the app started. */
    private fun open(data: JSONObject, launchUrl: String? = null): Intent {
        // The id, title and body are fixed, so tests differ only by the data JSON and the optional
        // launch URL.
        OneSignal.openNotification(OSNotification("n-1", "Race week", "Make your predictions", launchUrl, data))
        // nextStartedActivity removes the intent from the shadow's queue. The function returns a
        // non-null Intent, so a push that starts nothing fails here with a null-pointer error
        // instead of in the assertions.
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun aPushWithADeepLinkOpensItsTab() {
        // The data carries only a deepLink key, so the app must route inside its own screens.
        val started = open(JSONObject().put("deepLink", "predictor://leagues/7"))
        // The started intent is replayed into a fresh MainActivity, and Screens.idle runs the
        // posted fragment work before the checks.
        val activity = Robolectric.buildActivity(MainActivity::class.java, started).setup().get().also { Screens.idle() }

        // The container fragment and the selected bottom tab must both show leagues.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.frag_container) is LeaguesMainFragment)
        assertEquals(R.id.bottom_navigation_leagues, activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId)
    }

    /** Opened over the main screen (signed out): that one is kept and shows the link once, with its title. */
    @Test
    fun aPushOpenedOverTheMainScreenShowsItsLinkThere() {
        // A MainActivity is already running before the push is opened.
        val open = Robolectric.buildActivity(MainActivity::class.java).setup().also { Screens.idle() }
        val started = open(JSONObject().put("deepLink", "predictor://leagues/7"))
        // Only the two flags are masked, so other flags don't matter, but both must be set:
        // together they reuse the running activity instead of stacking a new one.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, started.flags and (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        // newIntent delivers the push to the same activity controller, as onNewIntent would.
        val activity = open.newIntent(started).get().also { Screens.idle() }

        val leagues = activity.supportFragmentManager.findFragmentById(R.id.frag_container)
        assertTrue(leagues is LeaguesMainFragment)
        // The top bar shows exactly one text, the leagues title.
        assertEquals(listOf(activity.getString(R.string.top_bar_leagues_title)), Screens.texts(activity.findViewById(R.id.top_bar_view)))
        // Exactly one login sheet: a second one would mean the link was handled twice.
        assertEquals(1, (leagues as LeaguesMainFragment).childFragmentManager.fragments.count { it is LoginLeagueSheetFragment })
    }

    @Test
    fun aPushWithAWebLinkOpensThePage() {
        // A url key in the data leads to an outside page rather than an in-app screen.
        val started = open(JSONObject().put("url", "https://example.com/race-week"))

        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("https://example.com/race-week"), started.data)
    }

    /** A push whose own data names no page (only a campaign key) opens its launch URL. */
    @Test
    fun aPushWithOnlyALaunchUrlOpensThePage() {
        // The data has neither url nor deepLink, so the launch URL argument is the only page
        // given.
        val started = open(JSONObject().put("campaign", "race-week"), "https://example.com/race-week")

        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("https://example.com/race-week"), started.data)
    }
}
