package com.cysanix.video

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.cysanix.isg.predictor.App
import com.cysanix.video.stream.ui.service.StreamAudioService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class StreamAudioServiceTest {

    @Test
    fun liveAudioStartsInTheForeground() {
        StubServer.start()
        val app = ApplicationProvider.getApplicationContext<App>()
        // as MainStreamViewExtension.onPlayLiveAudioSuccess starts it for the live coverage's audio
        val intent = Intent(app, StreamAudioService::class.java)
            .putExtra("audio_id", "0_live24a")
            .putExtra("url", "https://open.http.mp.streamamg.com/p/3000/sp/300000/playManifest/entryId/0_live24a/format/applehttp/protocol/https/a.m3u8")
            .putExtra("live_audio", true)
        val service = Robolectric.buildService(StreamAudioService::class.java, intent).create().startCommand(0, 1).get()
        idleUntil { shadowOf(service).lastForegroundNotification != null }

        assertEquals(101, shadowOf(service).lastForegroundNotificationId)
        assertTrue(shadowOf(service).isForegroundStopped.not())
    }
}
