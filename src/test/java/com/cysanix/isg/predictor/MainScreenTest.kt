/*
 * Starts MainActivity after onboarding, with the stub server running, and checks its bottom
 * navigation. The activity must open on HomeFragment with its tracker set, and each tab id must
 * show its fragment in frag_container. The start helper calls Screens.idle() after setup, before
 * anything is read.
 */
package com.cysanix.isg.predictor

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.predictor.home.HomeFragment
import app.results.ResultsMainFragment
import com.cysanix.isg.predictor.ui.main.MainActivity
import leagues.LeaguesMainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import ui.tabs.TabsFragment

/** The main screen's tabs and injected members (deep links: PushTest). */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @Before
    fun onboarded() {
        StubServer.start()
        val app: App = ApplicationProvider.getApplicationContext()
        Screens.onboarded(app)
    }

    private fun start(): MainActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { Screens.idle() }
    }

    private fun MainActivity.shown(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.frag_container)

    @Test
    fun opensOnPlayAndEachTabShowsItsScreen() {
        val activity = start()
        assertTrue(activity.tracker != null)
        assertTrue(activity.shown() is HomeFragment)
        // mapOf keeps insertion order and Play comes last, so switching back to Home from another
        // tab is also tested.
        val tabs = mapOf(
            R.id.bottom_navigation_leagues to LeaguesMainFragment::class.java,
            R.id.bottom_navigation_results to ResultsMainFragment::class.java,
            R.id.bottom_navigation_account to TabsFragment::class.java,
            R.id.bottom_navigation_play_f1 to HomeFragment::class.java
        )
        val nav = activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_navigation_view)
        for ((id, screen) in tabs) {
            // Setting selectedItemId selects that tab, and idling lets the fragment change finish
            // before shown() is read.
            nav.selectedItemId = id
            Screens.idle()
            assertEquals(screen, activity.shown()?.javaClass)
        }
    }
}
