/*
 * Starts the two player activities with the intent extras they read and checks what each player
 * was given. The Brightcove player must reach the READY state on its stream URL. The SDK player
 * must be configured for its entry, with the izsession value passed in and a ks session fetched
 * for it.
 */
package com.cysanix.video

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import android.app.Application
import org.robolectric.annotation.Config
import com.cysanix.isg.predictor.R
import com.cysanix.video.brightcove.ui.BrightcoveVideoActivity
import com.cysanix.video.stream.ui.video.StreamSdkPlayerActivity
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import com.kaltura.playersdk.PlayerViewController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoPlayersTest {
    /**
     * Modules and WorkManager are set up again for each test instance.
     */
    private val app = startModules()

    @Test
    fun brightcovePlayerPlaysItsStreamUrl() {
        val url = "https://bc.example.invalid/6301234567001/master.m3u8"
        val activity = Robolectric.buildActivity(
            BrightcoveVideoActivity::class.java,
            Intent(app, BrightcoveVideoActivity::class.java)
                .putExtra("streamUrl", url).putExtra("name", "Pit lane tour").putExtra("videoId", "6301234567001")
        ).setup().get()
        // The player is read once, right after setup, so the activity must already have attached
        // it.
        val player = activity.findViewById<SimpleExoPlayerView>(R.id.brightcove_video_player).player
        idleUntil { player.playbackState == ExoPlayer.STATE_READY }

        assertEquals(url, player.mediaUri.toString())
        assertEquals(ExoPlayer.STATE_READY, player.playbackState)
        // The activity must stay open once the player is ready.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun sdkPlayerLoadsItsEntryWithASessionFetchedForIt() {
        val activity = Robolectric.buildActivity(
            StreamSdkPlayerActivity::class.java,
            Intent(app, StreamSdkPlayerActivity::class.java)
                .putExtra("entryId", "0_race01hl").putExtra("izSession", "customer-7").putExtra("contentName", "Race highlights")
        ).setup().get()
        val player = activity.findViewById<PlayerViewController>(R.id.stream_sdk_player)
        // The config appears only after the session fetch returns to the main looper.
        idleUntil { player.config != null }

        assertEquals("0_race01hl", player.config.configuredEntryId)
        assertEquals("customer-7", player.config.getConfigValue("izsession"))
        // Only the length of the fetched session is checked (32 characters), not its content.
        assertEquals(32, player.config.getConfigValue("ks")?.length)
    }
}
