/*
 * Starts StreamAudioService for live audio on a plain Application prepared by startModules, as the
 * app would for live coverage. It waits until the service posts its foreground notification, then
 * checks that notification's id and that foreground was not stopped.
 */
package com.cysanix.video

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import android.app.Application
import org.robolectric.annotation.Config
import com.cysanix.video.stream.ui.service.StreamAudioService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StreamAudioServiceTest {

    @Test
    fun liveAudioStartsInTheForeground() {
        val app = startModules()
        // as MainStreamViewExtension.onPlayLiveAudioSuccess starts it for the live coverage's audio
        val intent = Intent(app, StreamAudioService::class.java)
            .putExtra("audio_id", "0_live24a")
            .putExtra("url", "https://open.http.mp.streamamg.com/p/3000/sp/300000/playManifest/entryId/0_live24a/format/applehttp/protocol/https/a.m3u8")
            .putExtra("live_audio", true)
        // create and then startCommand follow the system's lifecycle order. startId 1 marks this
        // as the service's first start.
        val service = Robolectric.buildService(StreamAudioService::class.java, intent).create().startCommand(0, 1).get()
        // idleUntil gives up silently after 100 rounds, so a notification that never comes shows
        // up as a failed assertion below.
        idleUntil { shadowOf(service).lastForegroundNotification != null }

        // The foreground notification id must be exactly 101.
        assertEquals(101, shadowOf(service).lastForegroundNotificationId)
        assertTrue(shadowOf(service).isForegroundStopped.not())
    }
}
