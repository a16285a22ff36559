package account

import androidx.appcompat.app.AppCompatActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import rules.RulesFragment
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class RulesTest {

    @Test
    fun rulesShowTheirContent() {
        StubServer.start()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, RulesFragment.newInstance()).commitNow()
        waitUntil { activity.hasText("How to play") }
        waitUntil { activity.hasText("Points") }
    }
}
