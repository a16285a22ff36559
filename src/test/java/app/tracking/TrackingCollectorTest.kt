/*
 * Sends tracking events through the app's event bus to a tracker registered with a TrackerGroup,
 * then checks what the stub collector backend received. The test fakes a Wi-Fi connection and
 * posts a deep link, two screen views and a predictor selection. It then polls the collector for
 * the self-describing events by schema name. Only the first screen view is asserted, because a
 * screen is reported when the next one shows.
 */
package app.tracking

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper.getMainLooper
import androidx.test.core.app.ApplicationProvider
import app.analytics.SnowplowEventTracker
import com.cysanix.isg.predictor.R
import events.AnalyticsScreen
import events.DeepLink
import events.PredictorData
import events.PredictorSelectedEvent
import events.ScreenViewEvent
import events.TrackActionEvent
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers
import stubserver.CollectorBackend
import stubserver.StubServer
import tracking.TrackingRegistry

@RunWith(RobolectricTestRunner::class)
class TrackingCollectorTest {

    @Test
    fun screenViewAndPredictionReachTheCollector() {
        StubServer.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The device is on Wi-Fi (the tracker's mobile context names the network type).
        val wifi = ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
        )
        // newInstance takes no type name, so mTypeName is set by reflection.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI")
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(wifi)
        // The tracker is built from the app's configured collector URI and package name, and it
        // keeps its storage in the app's files directory.
        val group = TrackerGroup()
        group.trackAll(
            SnowplowEventTracker(
                app, app.getString(R.string.snowplow_uri), app.packageName, storagePath = app.filesDir.path
            )
        )

        // Events Snowplow does not report (a deep link) must not end the bus subscription.
        TrackingRegistry.eventBus.post(TrackActionEvent(DeepLink("app://leagues")))
        // A screen is reported when the next one shows, with how long it was on screen.
        TrackingRegistry.eventBus.post(ScreenViewEvent(AnalyticsScreen("Leagues", contentId = "L1")))
        // Posting Play is what causes the Leagues view to be reported; no later screen follows
        // Play, so Play is not asserted.
        TrackingRegistry.eventBus.post(ScreenViewEvent(AnalyticsScreen("Play")))
        TrackingRegistry.eventBus.post(
            PredictorSelectedEvent(
                PredictorData("RACE", "P7", "2026-03-01", "2026-03-02", null, null, null, null, null, "Driver 44")
            )
        )
        // Idling the main looper runs any main-thread work the posts queued before polling starts.
        shadowOf(getMainLooper()).idle()

        val screen = awaitEvent("app_view_timings_context")
        assertEquals("Leagues", screen.text("name"))
        assertEquals("L1", screen.text("contentId"))
        val prediction = awaitEvent("predictor_participation_context")
        assertEquals("P7", prediction.text("predictorId"))
        assertEquals("Driver 44", prediction.text("userSelectionDescription"))
    }

    /**
     * Returns null when the key is absent; jsonPrimitive throws if the value is an object or an
     * array.
     */
    private fun JsonObject.text(key: String) = get(key)?.jsonPrimitive?.content

    /** The tracker sends from its own threads: waits for the collector to have the event. */
    private fun awaitEvent(schemaName: String): JsonObject {
        // Polls up to 300 times with 100 ms sleeps, about 30 seconds, and idles the main looper
        // each round so main-thread work queued by the tracker also runs.
        repeat(300) {
            CollectorBackend.selfDescribing(schemaName).firstOrNull()?.let { return it }
            Thread.sleep(100)
            shadowOf(getMainLooper()).idle()
        }
        // The message lists every event the collector holds, so a misnamed schema shows up next to
        // what actually arrived.
        throw AssertionError("no $schemaName event reached the collector: ${CollectorBackend.events}")
    }
}
