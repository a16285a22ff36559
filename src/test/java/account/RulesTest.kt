/*
 * Robolectric test that opens RulesFragment after the account set-up and waits until the visible
 * views show both the "How to play" and "Points" texts.
 */
package account

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rules.RulesFragment

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RulesTest {

    @Test
    fun rulesShowTheirContent() {
        startAccount()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, RulesFragment.newInstance()).commitNow()
        // hasText matches only whole texts on shown views, so each text must match exactly.
        waitUntil { activity.hasText("How to play") }
        waitUntil { activity.hasText("Points") }
    }
}
