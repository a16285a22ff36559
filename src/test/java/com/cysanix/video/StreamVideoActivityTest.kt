/*
 * Picks a video from StreamVideosView, which is fed by the stub server, then starts
 * StreamVideoActivity with the extras used for a VOD video. A free video must reach the player
 * with its stream URL. A paid one without a subscription must finish the activity with
 * RESULT_CODE_INVALID_SUBSCRIPTION.
 */
package com.cysanix.video

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import android.app.Application
import org.robolectric.annotation.Config
import com.cysanix.isg.predictor.R
import com.cysanix.video.stream.core.data.main.LiveStreamRepository
import com.cysanix.video.stream.core.models.StreamVideo
import com.cysanix.video.stream.ui.StreamVideosView
import com.cysanix.video.stream.ui.video.StreamVideoActivity
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StreamVideoActivityTest {
    /**
     * JUnit makes a new instance for each test, so startModules runs again before every test.
     */
    private val app = startModules()

    /** A video tapped in the club's videos list (row 0 free, row 1 paid), once the list has loaded all its pages. */
    private fun listedVideo(free: Boolean): StreamVideo {
        // Filled by the list's onClick callback.
        var played: StreamVideo? = null
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = StreamVideosView(activity).apply { onClick = { played = it } }
        activity.setContentView(list)
        val rows = list.findViewById<RecyclerView>(R.id.vid__recycler)
        // Waits until three rows are bound.
        idleUntil { rows.childCount == 3 }
        // idleUntil with a condition that is always true idles the main looper exactly once.
        Thread.sleep(1000).also { idleUntil { true } } // the last row asked for the next page: an empty one ends the list
        // Row 0 is the free video and row 1 the paid one.
        rows.getChildAt(if (free) 0 else 1).performClick()
        // Fails if the click never reached onClick.
        return played!!
    }

    /** StreamVideoActivity started as MainStreamViewExtension starts it for a VOD video. */
    private fun play(video: StreamVideo, url: String) = Robolectric.buildActivity(
        StreamVideoActivity::class.java,
        Intent(app, StreamVideoActivity::class.java)
            .putExtra("stream_id", video.streamId)
            .putExtra("stream_url", url)
            .putExtra("video_free", video.free)
            .putExtra("video_title", video.title)
            .putExtra("video_id", video.id)
    ).setup().get()

    @Test
    fun playsAFreeVideoOfTheList() {
        val video = listedVideo(free = true)
        // The URL comes from the repository for the video's streamId. The same value is passed in
        // and compared.
        val url = LiveStreamRepository().getVideoStreamUrl(video.streamId)
        val activity = play(video, url)
        val view = activity.findViewById<SimpleExoPlayerView>(R.id.video_player)
        // The player is attached only after posted work runs.
        idleUntil { view.player != null }

        assertEquals(url, view.player.mediaUri.toString())
    }

    @Test
    fun aPaidVideoWithoutSubscriptionEndsWithResult400() {
        val video = listedVideo(free = false)
        val activity = play(video, LiveStreamRepository().getVideoStreamUrl(video.streamId))
        // The subscription check finishes the activity asynchronously.
        idleUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertEquals(StreamVideoActivity.RESULT_CODE_INVALID_SUBSCRIPTION, shadowOf(activity).resultCode)
    }
}
