package com.cysanix.isg.predictor

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.predictor.OnboardingPrefs
import com.cysanix.isg.predictor.ui.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * The README's start command: starts the app as Android does (App, then the launcher
 * SplashActivity), follows the activities it opens and prints the screen it reached.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        StubServer.start()
        println(Screens.describe(Screens.launch()))
    }
}

/** Starting the app and reading its screen, as a user would. */
object Screens {

    /** Starts SplashActivity and each app activity started after it; returns the last one. */
    fun launch(): Activity {
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        while (true) {
            idle()
            val next: Intent = shadowOf(activity).nextStartedActivity?.takeIf { it.component != null } ?: return activity
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, next).setup().get()
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Onboarding done and the language chosen, as on every start after the first. */
    fun onboarded(app: Application) =
        OnboardingPrefs(app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE)).apply {
            markStarted()
            markLanguageSelected()
        }

    /** The activity, the fragments on screen and the texts shown. */
    fun describe(activity: Activity): String {
        idle()
        val out = StringBuilder("activity: ${activity.javaClass.simpleName}\n")
        if (activity is FragmentActivity) {
            fun visit(fragments: List<Fragment>, depth: Int) {
                fragments.filter { it.isVisible }.forEach {
                    out.append("  ".repeat(depth)).append("fragment: ${it.javaClass.simpleName}\n")
                    visit(it.childFragmentManager.fragments, depth + 1)
                }
            }
            visit(activity.supportFragmentManager.fragments, 1)
        }
        texts(activity.window.decorView).forEach { out.append("  text: ").append(it).append('\n') }
        return out.toString()
    }

    /** The non-empty texts of the shown text views, in layout order. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
