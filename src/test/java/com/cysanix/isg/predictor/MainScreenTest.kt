package com.cysanix.isg.predictor

import android.app.AlertDialog
import android.content.DialogInterface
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
import androidx.lifecycle.ViewModelProvider
import app.predictor.Empty
import app.predictor.Reset
import app.ui.language.LanguageSettingsFragment
import com.cysanix.isg.predictor.ui.language.LanguageViewModel
import com.cysanix.isg.predictor.ui.main.MainViewModel
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import java.util.Locale
import stubserver.StubServer
import ui.tabs.TabsFragment

/** J04: the main screen's tabs, deep links and injected members. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @Before
    fun onboarded() {
        StubServer.start()
        val app: App = ApplicationProvider.getApplicationContext()
        Screens.onboarded(app)
    }

    private fun start(screen: String? = null): MainActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        screen?.let { intent.putExtra("SCREEN_KEY", it) }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { Screens.idle() }
    }

    private fun MainActivity.shown(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.frag_container)

    @Test
    fun opensOnPlayAndEachTabShowsItsScreen() {
        val activity = start()
        assertTrue(activity.tracker != null)
        assertTrue(activity.shown() is HomeFragment)
        val tabs = mapOf(
            R.id.bottom_navigation_leagues to LeaguesMainFragment::class.java,
            R.id.bottom_navigation_results to ResultsMainFragment::class.java,
            R.id.bottom_navigation_account to TabsFragment::class.java,
            R.id.bottom_navigation_play_f1 to HomeFragment::class.java
        )
        val nav = activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_navigation_view)
        for ((id, screen) in tabs) {
            nav.selectedItemId = id
            Screens.idle()
            assertEquals(screen, activity.shown()?.javaClass)
        }
    }

    @Test
    fun deepLinkOpensItsTab() {
        val activity = start("leagues")
        assertTrue(activity.shown() is LeaguesMainFragment)
        val nav = activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_navigation_view)
        assertEquals(R.id.bottom_navigation_leagues, nav.selectedItemId)
    }

    @Test
    fun licencesOpenFromTheSupportAction() {
        val activity = start()
        ViewModelProvider(activity)[MainViewModel::class.java].notifyNavigationEventRequested(Reset)
        Screens.idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(OssLicensesMenuActivity::class.java.name, next.component?.className)
        val licences = Robolectric.buildActivity(OssLicensesMenuActivity::class.java, next).setup().get()
        assertEquals(activity.getString(R.string.licences_title), licences.title)
        assertTrue(Screens.texts(licences.window.decorView).isNotEmpty())
    }

    @Test
    fun languageSettingsChangeTheAppsLocale() {
        val activity = start()
        assertEquals(Locale.US, activity.resources.configuration.locales[0])
        ViewModelProvider(activity)[MainViewModel::class.java].notifyNavigationEventRequested(Empty)
        Screens.idle()
        val settings = activity.shown() as LanguageSettingsFragment
        val choice = ViewModelProvider(settings)[LanguageViewModel::class.java]
        choice.selectLanguage(choice.languages.value!!.single { it.country == "GB" })
        Screens.idle()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.idle()

        assertTrue(activity.shown() is HomeFragment)
        assertEquals(Locale.UK, start().resources.configuration.locales[0])
    }
}
