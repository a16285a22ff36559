/*
 * Plays an HLS stream full screen with ExoPlayer, using the name, stream url and video id passed
 * as intent extras. onCreate reads the extras, sets the layout, hides the system bars and builds a
 * player that starts once it is prepared. The lifecycle callbacks pause and resume playback, carry
 * the position through saved state and release the player on destroy. Player state changes record
 * when playback became ready and close the screen at the end. On stop, if anything played, a watch
 * record is published to analytics.
 */
package com.cysanix.video.brightcove.ui

import analytics.Analytics
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.material.snackbar.Snackbar
import com.cysanix.tracker.core.models.BroadcastAudioVisual
import com.cysanix.video.brightcove.R
import app.util2.toFormattedString
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import java.util.Date

class BrightcoveVideoActivity : AppCompatActivity(), ExoPlayer.EventListener {

    companion object {
        /**
         * Stream url for the video to play
         */
        const val STREAM_URL = "streamUrl"

        /**
         * Elapsed time (if not continuing from the start)
         */
        const val ELAPSED = "elapsed"

        /**
         * Video name
         */
        const val NAME = "name"

        /**
         * Video identifier
         */
        const val VIDEO_ID = "videoId"

        /**
         * Both timeouts are in milliseconds: 60000 to connect and 30000 to read.
         */
        private const val CONNECT_TIMEOUT_MILLI = 60 * 1000
        private const val READ_TIMEOUT_MILLI = 30 * 1000
    }

    private lateinit var exoplayer: ExoPlayer
    /**
     * Position restored from saved state. onResume uses it once and then clears it, so later
     * resumes do not seek back.
     */
    private var elapsed: Long? = null
    private var name: String = ""
    private var streamingUrl: String = ""
    private var videoId: String = ""
    /**
     * Overwritten each time the player becomes ready and null until then; onStop sends an empty
     * string in its place.
     */
    private var startTimeStamp: String? = null

    /**
     * Looked up on every access, so these views are only usable after setContentView.
     */
    private val brightcove_video_player: SimpleExoPlayerView get() = findViewById(R.id.brightcove_video_player)
    private val brightcove_video_content: View get() = findViewById(R.id.brightcove_video_content)

    private fun getDataSourceFactory(): DataSource.Factory {
        // The trailing true allows redirects between http and https; the null passes no transfer
        // listener.
        return DefaultHttpDataSourceFactory(
            Util.getUserAgent(this, packageName),
            null,
            CONNECT_TIMEOUT_MILLI,
            READ_TIMEOUT_MILLI,
            true
        )
    }

    private fun getMediaSource(): MediaSource {
        // Builds a fresh source from the current streamingUrl on every call.
        return HlsMediaSource(getStreamingUri(), getDataSourceFactory(), null, null)
    }

    private fun getStreamingUri(): Uri {
        return Uri.parse(streamingUrl)
    }

    private fun getTimestamp(date: Date): String {
        return date.toFormattedString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    }

    /* ktlint-disable no-multi-spaces */
    private fun initFullscreen() {
        brightcove_video_player.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LOW_PROFILE or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }
    /* ktlint-enable no-multi-spaces */

    private fun initVideoPlayer() {
        val trackSelector = DefaultTrackSelector()
        // playWhenReady is set before prepare, so playback begins as soon as enough data is
        // buffered.
        exoplayer = ExoPlayerFactory.newSimpleInstance(this, trackSelector).apply {
            addListener(this@BrightcoveVideoActivity)
            playWhenReady = true
            brightcove_video_player.player = this
        }

        exoplayer.prepare(getMediaSource())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        name = intent.getStringExtra(NAME)
        streamingUrl = intent.getStringExtra(STREAM_URL)
        videoId = intent.getStringExtra(VIDEO_ID)

        // The layout must come before initFullscreen and initVideoPlayer, because both read views
        // through findViewById.
        setContentView(R.layout.activity_brightcove_video)

        initFullscreen()
        initVideoPlayer()
    }

    override fun onTimelineChanged(timeline: Timeline?, manifest: Any?) {}

    override fun onTracksChanged(
            trackGroups: TrackGroupArray?,
            trackSelections: TrackSelectionArray?
    ) {
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            // The player also returns to READY after buffering or seeking, which replaces the
            // start timestamp.
            ExoPlayer.STATE_READY -> startTimeStamp = getTimestamp(Date())
            // Finishing leads to onStop, which publishes the watch record.
            ExoPlayer.STATE_ENDED -> finish()
            else -> {}
        }
    }

    override fun onLoadingChanged(isLoading: Boolean) {}

    override fun onPlayerError(error: ExoPlaybackException?) {
        // Shows the error briefly; nothing here retries playback.
        Snackbar.make(
            brightcove_video_content,
            error?.message ?: getString(R.string.brightcove_video_error),
            Snackbar.LENGTH_SHORT
        ).show()
    }

    override fun onPositionDiscontinuity() {}

    override fun onResume() {
        super.onResume()
        // For example, a saved 42000 seeks to 42 seconds, and elapsed is then cleared.
        elapsed?.let { exoplayer.seekTo(it) }
        elapsed = null
        exoplayer.playWhenReady = true
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        // A missing key reads as 0; elapsed is null only when the bundle itself is null.
        elapsed = savedInstanceState?.getLong(ELAPSED)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState?.putLong(ELAPSED, exoplayer.currentPosition)
        super.onSaveInstanceState(outState)
    }

    override fun onPause() {
        super.onPause()
        // Pausing instead of releasing keeps the player and its buffer for the next onResume.
        exoplayer.playWhenReady = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released only here, so the exoplayer field must not be used afterwards.
        exoplayer.release()
    }

    override fun onStop() {
        super.onStop()

        // A position of 0 means nothing was watched, so nothing is reported.
        if (exoplayer.currentPosition > 0) {
            // The reported range runs from 0 to the current position in milliseconds; for example,
            // stopping after 90 seconds reports 0 to 90000.
            val broadcast = BroadcastAudioVisual(
                contentId = videoId,
                contentProvider = "Brightcove",
                contentName = name,
                contentType = "Video",
                contentLength = exoplayer.duration,
                startTimestamp = startTimeStamp ?: "",
                endTimestamp = getTimestamp(Date()),
                contentStartTime = 0,
                contentEndTime = exoplayer.currentPosition
            )

            Analytics.trackingBroadcaster.publish(broadcast)
        }
    }
}
