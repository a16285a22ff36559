/*
 * Drives MainActivity's Account tab to its Support page and checks what each option does: intents
 * started through the application (privacy link, support mail, licences activity), a language
 * change confirmed in a dialog, and the page kept after back and after recreation. @Before starts
 * the stub server and marks onboarding and the language as done, so every MainActivity built here
 * opens straight on its main screen. support() is the shared path: it selects the
 * bottom-navigation item, picks the pager page whose title is the Support string and returns the
 * TabsFragment view that the clicks search.
 */
package com.cysanix.isg.predictor

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.predictor.home.HomeFragment
import app.session.AppSession
import com.cysanix.isg.predictor.ui.main.MainActivity
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import localisation.LocaleManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubserver.StubServer
import java.util.Locale
import ui.tabs.TabsFragment

/**
 * Support (privacy link, support e-mail), language settings and licences from its
 * options, from the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class SupportAndShareTest {

    private lateinit var app: App

    @Before
    fun onboarded() {
        StubServer.start()
        app = ApplicationProvider.getApplicationContext()
        Screens.onboarded(app)
    }

    /**
     * Idles the main looper after setup so that posted fragment transactions have run before any
     * view is looked up.
     */
    private fun main(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { Screens.idle() }

    /**
     * Each call removes one intent from the queue, so the privacy and mail intents are read in the
     * order they were started.
     */
    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity

    /** Account tab, Support page: its view. */
    private fun support(activity: MainActivity): View {
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.bottom_navigation_account
        Screens.idle()
        val tabs = activity.supportFragmentManager.findFragmentById(R.id.frag_container) as TabsFragment
        val pager = tabs.requireView().findViewById<ViewPager>(R.id.tabViewPager)
        // Pages are matched by title, not index; first throws NoSuchElementException when no page
        // has the Support title.
        val support = (0 until pager.adapter!!.count).first { pager.adapter!!.getPageTitle(it) == activity.getString(R.string.profile_tab_support) }
        // Setting currentItem and then idling lets the pager attach the page before its views are
        // clicked.
        pager.currentItem = support
        Screens.idle()
        // Callers search this view by id or by shown text, so the Support page's views must
        // already be attached under it.
        return tabs.requireView()
    }

    @Test
    fun supportOpensThePrivacyLinkAndMailsWithVersionAndDevice() {
        val activity = main()
        val tabs = support(activity)

        // The privacy link must be a VIEW intent whose data is exactly the URI parsed from the
        // settings_ui_privacy_policy string.
        tabs.findViewById<TextView>(R.id.privacy_policy_button).performClick()
        val privacy = nextStarted()
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        assertEquals(Uri.parse(activity.getString(R.string.settings_ui_privacy_policy)), privacy.data)

        tabs.findViewById<TextView>(R.id.contact_support_button).performClick()
        val mail = nextStarted()
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // single() also fails when more than one recipient address is set.
        assertEquals(activity.getString(R.string.settings_ui_support_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        val body = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        // The body is passed as the assertion message, so a failure prints what would have been
        // mailed.
        assertTrue(body, AppSession.appVersionName in body && AppSession.deviceId in body)
    }

    /** From French, Support's language option changes the app back to English. */
    @Test
    fun languageOptionChangesTheLanguageFromTheNextStart() {
        // French is set before the activity is built, so the Support options read in French and
        // the option is found by its French label.
        LocaleManager.setLanguage(LocaleManager.getSupportedLanguages().single { it.language == "fr" })
        val activity = main()
        assertTrue(Screens.click(support(activity), "Langue"))
        Screens.idle()
        assertTrue(Screens.click(activity.window.decorView, "English"))
        Screens.idle()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.idle()

        // After the change the main screen is back on HomeFragment with the Play item selected in
        // the bottom navigation.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.frag_container) is HomeFragment)
        assertEquals(R.id.bottom_navigation_play_f1, activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId)
        // A new MainActivity is built to read the locale, because the change shows from the next
        // start; the current activity's configuration is not asserted.
        assertEquals(Locale.UK, main().resources.configuration.locales[0])
    }

    /** Support's licences option opens the open-source licences list, under its title; a tapped licence shows its text. */
    @Test
    fun licencesOptionOpensTheLicencesList() {
        val activity = main()
        // account_third_option is the option that opens the licences list.
        assertTrue(Screens.click(support(activity), activity.getString(R.string.account_third_option)))
        val next = nextStarted()
        assertEquals(OssLicensesMenuActivity::class.java.name, next.component?.className)
        val licences = Robolectric.buildActivity(OssLicensesMenuActivity::class.java, next).setup().get()
        Screens.idle()
        assertTrue(activity.getString(R.string.licences_title) in Screens.texts(licences.window.decorView))
        val list = licences.findViewById<ListView>(android.R.id.list)
        // getChildAt(0) is the first laid-out row, so the list needs at least one row.
        val row = list.getChildAt(0) as TextView
        list.performItemClick(row, 0, 0)
        // The dialog must show exactly two texts: the tapped licence's name, then its licence
        // text.
        assertEquals(listOf(row.text.toString(), "Apache License 2.0"), Screens.texts(ShadowAlertDialog.getLatestDialog().window!!.decorView))
    }

    /** Back from the language settings to Support, the Account tab tapped again keeps the page shown. */
    @Test
    fun theAccountTabTappedAgainAfterBackKeepsThePageShown() {
        val activity = main()
        assertTrue(Screens.click(support(activity), activity.getString(R.string.account_first_option)))
        Screens.idle()
        // Back goes through the dispatcher as the system back key would, leaving the language
        // settings.
        activity.onBackPressedDispatcher.onBackPressed()
        Screens.idle()
        // Reselects the Account item, which is already the selected one.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.bottom_navigation_account
        Screens.idle()
        val tabs = activity.supportFragmentManager.findFragmentById(R.id.frag_container) as TabsFragment
        val pager = tabs.requireView().findViewById<ViewPager>(R.id.tabViewPager)
        // The shown page is still Support rather than the pager's first page.
        assertEquals(activity.getString(R.string.profile_tab_support), pager.adapter!!.getPageTitle(pager.currentItem))
    }

    /** Recreated (turned, or brought back after the system stopped it), Support's options still act. */
    @Test
    fun supportOptionsStillActAfterTheScreenIsRecreated() {
        // The controller is kept so that recreate() can rebuild the activity; controller.get()
        // then returns the new instance, which is why activity is read again afterwards.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        Screens.idle()
        support(controller.get())
        controller.recreate()
        Screens.idle()
        val activity = controller.get()
        // support() runs again on the recreated activity, and its licences option must still start
        // OssLicensesMenuActivity.
        assertTrue(Screens.click(support(activity), activity.getString(R.string.account_third_option)))
        assertEquals(OssLicensesMenuActivity::class.java.name, nextStarted().component?.className)
    }
}
