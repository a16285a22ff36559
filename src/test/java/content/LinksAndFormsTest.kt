/*
 * Checks three content paths. A YouTube id must reach the player's embed URL. An article button
 * must open its web link. A form must show its title, while an unknown form must show the error
 * text. The setup starts the stub server and ICBridge with a fixed token, without the BridgeConfig
 * or image loader that startContent adds.
 */
package content

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.predictor.SectionState
import com.cysanix.isg.predictor.ui.main.MainActivity
import com.cysanix.isg.predictor.ui.main.MainViewModel
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.bridge.ICBridge
import app.util2.CoroutineDispatchers
import bridgeforms.BridgeFormFragment
import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.Screens
import com.cysanix.video2.youtube.YouTubeVideoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.widget.TextView
import stubserver.StubServer
import youtube.YouTubeLauncher

@RunWith(RobolectricTestRunner::class)
class LinksAndFormsTest {

    /**
     * Looked up on each access, not cached.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    /**
     * Runs before each test.
     */
    @Before
    fun setUp() {
        StubServer.start()
        ICBridge.init(app, { "content-test" }, CoroutineDispatchers())
    }

    @Test
    fun youTubeIdReachesThePlayer() {
        // A bare FragmentActivity is enough for the launcher to start an activity from.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        YouTubeLauncher.openVideo(activity, "yt-onboard-1", "Onboard lap")
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(YouTubeVideoActivity::class.java.name, intent.component?.className)

        // The launcher's intent is replayed to build the player.
        val player = Robolectric.buildActivity(YouTubeVideoActivity::class.java, intent).setup().get()
        // The WebView must be the first child of the content view.
        val webView = player.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        // endsWith checks the embed path and autoplay flag but not the host.
        assertTrue(shadowOf(webView).lastLoadedUrl.endsWith("/embed/yt-onboard-1?autoplay=1"))
        assertEquals("Onboard lap", player.title)
    }

    @Test
    fun articleButtonLinkOpensTheWebPage() {
        Screens.onboarded(app)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Asks MainActivity, through its view model, to navigate to the article section.
        ViewModelProvider(main)[MainViewModel::class.java].notifyNavigationEventRequested(SectionState("race-preview"))
        // Depth-first search that returns the first TextView whose text is exactly "Race
        // schedule", or null.
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == "Race schedule" -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // The result of waitFor is ignored; the !! below fails if the button never appeared.
        waitFor { find(main.window.decorView) != null }
        find(main.window.decorView)!!.performClick()

        val opened = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The button's link must open as a plain VIEW intent with this exact URI.
        assertEquals("https://schedule.invalid/round-1", opened.dataString)
    }

    @Test
    fun formOpensWithItsContentAndUnknownFormShowsError() {
        // Each call uses a new activity, so the two forms don't share a fragment manager.
        fun show(formId: String): TextView {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val fragment = BridgeFormFragment.newInstance(formId)
            fragment.show(activity.supportFragmentManager, "FORM_DIALOG_TAG")
            // The Boolean from waitFor is thrown away by let; requireView throws if the dialog has
            // no view.
            val view = waitFor { fragment.view?.findViewById<TextView>(R.id.bridgeFormTitle)?.text?.isNotEmpty() == true }
                .let { fragment.requireView() }
            return view.findViewById(R.id.bridgeFormTitle)
        }
        assertEquals("Race newsletter", show("newsletter").text.toString())
        // An unknown form shows the error string in the same title view.
        assertEquals(app.getString(R.string.bridge_form_error), show("no-such-form").text.toString())
    }
}
