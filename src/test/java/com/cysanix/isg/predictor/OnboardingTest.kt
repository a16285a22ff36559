package com.cysanix.isg.predictor

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.predictor.home.HomeFragment
import com.cysanix.isg.predictor.ui.main.MainActivity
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
 * The first start walks the welcome screen and the tour, then the second language is
 * chosen, which the app starts in from then on.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    @Test
    fun tourThenSecondLanguageLeadToPlayInThatLanguage() {
        StubServer.start()
        val app: App = ApplicationProvider.getApplicationContext()
        val onboarding = Screens.launch()
        assertTrue(Screens.click(onboarding.window.decorView, app.getString(R.string.welcome_tour)))
        Screens.idle()
        assertTrue(Screens.click(onboarding.window.decorView, app.getString(R.string.welcome_start)))
        Screens.idle()

        // No language chosen yet: the main screen asks for it first, offering two.
        val next: Intent = shadowOf(onboarding).nextStartedActivity
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        Screens.idle()
        assertEquals(listOf("English", "Français"), Screens.texts(main.findViewById(R.id.languagesRv)))
        assertTrue(Screens.click(main.window.decorView, "Français"))
        main.findViewById<android.view.View>(R.id.languageActionBtn).performClick()
        Screens.idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.frag_container) is HomeFragment)

        // The next start is in the chosen language.
        val again = Screens.launch()
        assertEquals(Locale.FRANCE, again.resources.configuration.locales[0])
        assertTrue(Screens.texts(again.window.decorView).contains("Jouer"))
    }
}
