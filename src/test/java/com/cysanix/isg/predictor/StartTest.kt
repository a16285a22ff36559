/*
 * Checks where a launch lands in two ways: SplashActivity alone is built and the class name of the
 * first activity it starts is read, or Screens.launch follows every started activity to the last
 * one. Each test starts the stub server first, and the onboarding flag lives in shared preferences
 * named after the app_name string, the same store Screens.onboarded writes.
 */
package com.cysanix.isg.predictor

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.predictor.OnboardingPrefs
import com.cysanix.isg.predictor.ui.main.MainActivity
import com.cysanix.isg.predictor.ui.splash.SplashActivity
import com.cysanix.isg.predictor.ui.start.OnBoardingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * The app starts through App and SplashActivity, which routes by the onboarding flag; the
 * README's start helper follows it to the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val app: App get() = ApplicationProvider.getApplicationContext()

    /**
     * The safe calls turn "nothing started" into null, so the assertion fails by showing the
     * missing route rather than throwing.
     */
    private fun startedBySplash(): String? {
        StubServer.start()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        Screens.idle()
        return shadowOf(splash).nextStartedActivity?.component?.className
    }

    @Test
    fun firstStartGoesToOnboarding() {
        assertEquals(OnBoardingActivity::class.java.name, startedBySplash())
    }

    @Test
    fun startAfterOnboardingGoesToMain() {
        StubServer.start()
        // Only markStarted is set, without markLanguageSelected, and launch must still end on
        // MainActivity.
        OnboardingPrefs(app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE)).markStarted()
        assertEquals(MainActivity::class.java, Screens.launch().javaClass)
    }
}
