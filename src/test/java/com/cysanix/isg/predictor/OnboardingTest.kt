package com.cysanix.isg.predictor

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.predictor.OnboardingPrefs
import app.predictor.home.HomeFragment
import app.tour.TourFragment
import app.ui.language.LanguageOnboardingFragment
import app.ui.welcome.DetailsFragment
import com.cysanix.isg.predictor.ui.language.LanguageViewModel
import com.cysanix.isg.predictor.ui.main.MainActivity
import com.cysanix.isg.predictor.ui.start.OnBoardingActivity
import com.cysanix.isg.predictor.ui.start.tour.master.TourViewModel
import com.cysanix.isg.predictor.ui.start.welcome.WelcomeViewModel
import localisation.LocaleManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.util.Locale

/**
 * J02, J03: the first start walks the welcome screen and the tour, then chooses the language,
 * which the app starts in from then on.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    @Test
    fun tourThenLanguageLeadToPlay() {
        StubServer.start()
        val app: App = ApplicationProvider.getApplicationContext()
        val onboarding = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        Screens.idle()
        val welcome = onboarding.supportFragmentManager.findFragmentById(R.id.frag_container) as DetailsFragment
        ViewModelProvider(welcome)[WelcomeViewModel::class.java].navigateToTour()
        Screens.idle()
        val tour = onboarding.supportFragmentManager.findFragmentById(R.id.frag_container) as TourFragment
        ViewModelProvider(tour)[TourViewModel::class.java].navigateNext()
        Screens.idle()

        val next: Intent = shadowOf(onboarding).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        val prefs = OnboardingPrefs(app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE))
        assertTrue(prefs.hasStarted())

        // No language chosen yet: the main screen asks for it first.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        Screens.idle()
        assertEquals(Locale.US, main.resources.configuration.locales[0])
        val language = main.supportFragmentManager.findFragmentById(R.id.frag_container) as LanguageOnboardingFragment
        val choice = ViewModelProvider(language)[LanguageViewModel::class.java]
        choice.selectLanguage(choice.languages.value!!.first())
        choice.saveSelectedLanguage()
        Screens.idle()
        assertTrue(prefs.isLanguageSelected())
        assertEquals(choice.languages.value!!.first().language, LocaleManager.getLanguage().language)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.frag_container) is HomeFragment)

        // The next start is in the chosen language (English as in Britain), not the device's.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(Locale.UK, again.resources.configuration.locales[0])
    }
}
