/*
 * Plays one video stream full screen with ExoPlayer and keeps a tracking model in the view model
 * up to date as playback moves. onCreate builds the view model from intent extras and subscribes
 * to its LiveData. When prepareMedia emits a wrapper, the activity builds either a DASH player
 * with a DRM session manager or an HLS player, attaches it to the view and tells the view model
 * the video started. Player errors go back into the view model's error LiveData, whose observer
 * sets a result or shows a toast and then finishes. Lifecycle callbacks pause playback, seek to a
 * saved position, replace videoTrackingModel with updated copies and release the player in onStop.
 */
package com.cysanix.video.stream.ui.video

import analytics.Analytics
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.cysanix.tracker.core.TrackingBroadcaster
import com.cysanix.tracker.core.models.BroadcastAudioVisual
import com.cysanix.video.stream.R
import com.cysanix.video.stream.core.data.main.MainStreamContract
import com.cysanix.video.stream.core.data.video.StreamVideoRepository
import com.cysanix.video.stream.core.models.StreamVideoPlayerWrapper
import app.util2.toFormattedString as formatDateForTracking
import app.util2.showToast
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import kotlin.math.roundToLong
import timber.log.Timber

class StreamVideoActivity : AppCompatActivity() {

    /**
     * Intent extra keys read in createViewModel and onCreate. RESULT_CODE_INVALID_SUBSCRIPTION is
     * the result handed back when the subscription error arrives, and ELAPSED keys the playback
     * position in the saved-state bundle.
     */
    companion object {
        const val EXTRA_IS_VIDEO_FREE = "video_free"
        const val EXTRA_STREAM_ID = "stream_id"
        const val EXTRA_VIDEO_ID = "video_id"
        const val EXTRA_VIDEO_TITLE = "video_title"
        const val EXTRA_STREAM_URL = "stream_url"
        const val EXTRA_LIVE_VIDEO = "live_video"
        const val EXTRA_DRM_URL = "drm_url"
        const val STREAM_ACTIVITY_REQUEST_CODE = 0
        const val RESULT_CODE_INVALID_SUBSCRIPTION = 400
        const val ELAPSED = "elapsed"
    }

    /**
     * Assigned in createViewModel, which onCreate runs before any observer or lifecycle method
     * reads it.
     */
    private lateinit var viewModel: StreamVideoViewModel

    /**
     * Each getter calls findViewById on every access, so these only resolve after setContentView
     * in onCreate. Callers use ?. on the two nullable ones, so the layout may leave those views
     * out.
     */
    private val video_player: SimpleExoPlayerView get() = findViewById(R.id.video_player)
    private val vid__stream_username: View? get() = findViewById(R.id.vid__stream_username)
    private val vid__stream_blacklist_layout: View? get() = findViewById(R.id.vid__stream_blacklist_layout)

    /**
     * Loading runs on the io scheduler and results are observed on the main thread.
     * ViewModelProvider only calls the factory when this activity has no stored view model yet, so
     * after a recreate the repository built here from the extras is not used.
     */
    private fun createViewModel() {
        val subscribeScheduler: Scheduler = Schedulers.io()
        val observeScheduler: Scheduler = AndroidSchedulers.mainThread()
        // A missing stream id or stream URL becomes an empty string. The DRM URL is passed on as it
        // is, possibly null.
        val streamId = intent.getStringExtra(EXTRA_STREAM_ID) ?: ""
        val streamUrl = intent.getStringExtra(EXTRA_STREAM_URL)
        val live = intent.getBooleanExtra(EXTRA_LIVE_VIDEO, false)
        val videoFree = intent.getBooleanExtra(EXTRA_IS_VIDEO_FREE, false)
        val drmUrl = intent.getStringExtra(EXTRA_DRM_URL)
        val streamVideoRepository = StreamVideoRepository(
            streamId = streamId,
            streamUrl = streamUrl.orEmpty(),
            isLive = live,
            isFree = videoFree,
            drmUrl = drmUrl
        )
        val trackingBroadcaster: TrackingBroadcaster = Analytics.trackingBroadcaster

        this.viewModel = ViewModelProvider(
            this,
            StreamVideoViewModelFactory(
                subscribeScheduler,
                observeScheduler,
                streamVideoRepository,
                trackingBroadcaster
            )
        ).get(StreamVideoViewModel::class.java)
    }

    /**
     * Used for DRM videos: a DASH source whose chunks come from the same HTTP factory, and a
     * renderers factory holding the view model's DRM session manager so protected tracks can be
     * decrypted. Track selection adapts to the measured bandwidth. The player is prepared here,
     * but playback only starts once prepareMedia sets playWhenReady.
     */
    private fun getDrmPlayer(dataSourceFactory: DefaultHttpDataSourceFactory, streamUrl: String) : SimpleExoPlayer {
        val drmSessionManager: DefaultDrmSessionManager<FrameworkMediaCrypto> =
            viewModel.getDrmSessionManager(dataSourceFactory)

        val bandwidthMeter = DefaultBandwidthMeter()
        val adaptiveTrackSelection = AdaptiveTrackSelection.Factory(bandwidthMeter)
        val trackSelector = DefaultTrackSelector(adaptiveTrackSelection)
        val renderersFactory = DefaultRenderersFactory(this, drmSessionManager)
        val mediaSource = DashMediaSource(
            Uri.parse(streamUrl),
            dataSourceFactory,
            DefaultDashChunkSource.Factory(dataSourceFactory),
            null,
            null
        )
        val player = ExoPlayerFactory.newSimpleInstance(renderersFactory, trackSelector)
        player.prepare(mediaSource)

        return player
    }

    /**
     * Used for all non-DRM videos: an HLS source with the default track selector and no DRM
     * session manager. It is prepared but not started.
     */
    private fun getNormalPlayer(dataSourceFactory: DefaultHttpDataSourceFactory, streamUrl: String) : SimpleExoPlayer {
        val trackSelector = DefaultTrackSelector()
        val mediaSource = HlsMediaSource(
            Uri.parse(streamUrl),
            dataSourceFactory,
            null,
            null
        )
        val player = ExoPlayerFactory.newSimpleInstance(this, trackSelector)
        player.prepare(mediaSource)

        return player
    }

    /**
     * The controller stays hidden until the player first reaches STATE_READY, which turns it on.
     * The flags hide the status and navigation bars in sticky immersive mode.
     */
    private fun initVideoPlayer() {
        this.video_player.run {
            this.useController = false
            systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }

    /**
     * With no player attached this compares 0 with 1 and gives false. Example: position 59800 ms
     * against duration 60000 ms gives false, and 60000 against 60000 gives true.
     */
    private fun isVideoCompleted() =
        ((video_player.player?.currentPosition ?: 0) >= (video_player.player?.duration ?: 1))

    /**
     * Every error closes the activity. An invalid subscription only sets result code 400 for the
     * caller, and any other error shows the generic toast. Player errors reach this observer
     * through the assignment in onPlayerError.
     */
    private fun observeError() {
        viewModel.error.observe(this, object : Observer<Throwable> {
            override fun onChanged(error: Throwable?) {
                Timber.e(error)

                if (error is MainStreamContract.StreamInvalidSubscriptionException) {
                    setResult(RESULT_CODE_INVALID_SUBSCRIPTION)
                } else {
                    this@StreamVideoActivity.showToast(getString(R.string.vid_stream_generic_error_message))
                }

                finish()
            }
        })
    }

    /**
     * Null emissions are ignored. Each non-null wrapper builds and attaches a new player, and the
     * view model is told the video started only after that player exists.
     */
    private fun observeSession() {
        viewModel.prepareMedia.observe(this, object : Observer<StreamVideoPlayerWrapper> {
            override fun onChanged(wrapper: StreamVideoPlayerWrapper?) {
                wrapper?.run {
                    prepareMedia(wrapper.drmVideo, wrapper.streamUrl)
                    viewModel.onVideoStarted()
                }
            }
        })
    }

    /**
     * A null value hides the username the same way false does.
     */
    private fun observeShowUsername() {
        viewModel.showUsername.observe(this, object : Observer<Boolean> {
            override fun onChanged(showUsername: Boolean?) {
                this@StreamVideoActivity.vid__stream_username?.visibility = if (showUsername == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        })
    }

    /**
     * The logic is inverted: true hides the blacklist overlay, while false or null shows it over
     * the video.
     */
    private fun observeShowVideo() {
        viewModel.showVideo.observe(this, object : Observer<Boolean> {
            override fun onChanged(showVideo: Boolean?) {
                this@StreamVideoActivity.vid__stream_blacklist_layout?.visibility = if (showVideo == true) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        })
    }

    /**
     * The HTTP factory has no transfer listener, a 60000 ms connect timeout, a 30000 ms read
     * timeout, and it allows redirects between http and https. The same factory feeds the
     * manifest, the chunks and, for DRM, the session manager.
     */
    private fun prepareMedia(drmVideo: Boolean, streamUrl: String) {
        val userAgent = Util.getUserAgent(this, packageName)

        val bandwidthMeter = null
        val dataSourceFactory = DefaultHttpDataSourceFactory(
            userAgent,
            bandwidthMeter,
            60000,
            30000,
            true
        )

        // The drmVideo flag alone picks the format: DASH with DRM, otherwise HLS.
        val player = if (drmVideo) {
            getDrmPlayer(dataSourceFactory, streamUrl)
        } else {
            getNormalPlayer(dataSourceFactory, streamUrl)
        }

        player?.run {
            addListener(object : ExoPlayer.EventListener {
                override fun onLoadingChanged(isLoading: Boolean) {

                }

                override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters?) {

                }

                // Errors go into the LiveData rather than being handled here, so observeError is
                // the single place that reacts to both view-model and player errors.
                override fun onPlayerError(error: ExoPlaybackException?) {
                    viewModel.error.value = error
                }

                override fun onPositionDiscontinuity() {

                }

                override fun onTimelineChanged(timeline: Timeline?, manifest: Any?) {

                }

                override fun onTracksChanged(
                    trackGroups: TrackGroupArray?,
                    trackSelections: TrackSelectionArray?
                ) {

                }

                // READY with playWhenReady true only turns the controller on. READY while paused
                // stores the position in whole seconds as contentEndTime, so 12345 ms becomes
                // 12.345 and rounds to 12.
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    when (playbackState) {
                        ExoPlayer.STATE_READY -> {
                            video_player.useController = true

                            if (playWhenReady) return

                            // Ready but paused: record the current position for tracking
                            viewModel.videoTrackingModel = viewModel.videoTrackingModel.copy(
                                eventTimestamp = Calendar.getInstance().time.formatDateForTracking("yyyy-MM-dd'T'HH:mm:ss.000'Z'"),
                                contentEndTime = video_player.player?.currentPosition?.toFloat()?.div(
                                    1000
                                )?.roundToLong()
                                    ?: 0L
                            )

                            return
                        }

                        // onVideoCompleted and the end-time update both run only when the position
                        // has reached the duration.
                        ExoPlayer.STATE_ENDED -> {
                            if (isVideoCompleted()) {
                                viewModel.onVideoCompleted()
                            }

                            if (!isVideoCompleted()) return

                            viewModel.videoTrackingModel = viewModel.videoTrackingModel.copy(
                                eventTimestamp = Calendar.getInstance().time.formatDateForTracking("yyyy-MM-dd'T'HH:mm:ss.000'Z'"),
                                contentEndTime = video_player.player?.currentPosition?.toFloat()?.div(
                                    1000
                                )?.roundToLong()
                                    ?: 0L
                            )

                            return
                        }

                        else -> return
                    }
                }
            })

            // The listener is attached before playback is requested, so the first READY with
            // playWhenReady true is seen here.
            playWhenReady = true
        }

        // Attaching the player to the view puts it on screen. The video_player getter is also how
        // the rest of the activity finds the current player.
        video_player.run {
            this.player = player
        }
    }

    /**
     * setContentView must come before the view getters are used, and createViewModel before the
     * observers. contentId and contentName fall back to empty strings when the extras are missing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vid__video_activity)

        createViewModel()
        observeError()
        observeSession()
        observeShowVideo()
        observeShowUsername()

        initVideoPlayer()

        viewModel.videoTrackingModel = viewModel.videoTrackingModel.copy(
            contentId = intent.getStringExtra(EXTRA_VIDEO_ID) ?: "",
            contentName = intent.getStringExtra(EXTRA_VIDEO_TITLE) ?: ""
        )
    }

    /**
     * Pausing through playWhenReady makes ExoPlayer call onPlayerStateChanged with playWhenReady
     * false, so a player in READY records its current position.
     */
    override fun onPause() {
        super.onPause()

        video_player.player?.playWhenReady = false
    }

    /**
     * getLong gives 0 for a missing key, so elapsed is null only when there is no bundle.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)

        viewModel.elapsed = savedInstanceState?.getLong(ELAPSED)
    }

    /**
     * The saved position is applied only if a player is attached at this point. It is cleared once
     * used, and otherwise kept for a later resume. The playhead uses integer division, so 12999 ms
     * becomes 12.
     */
    override fun onResume() {
        super.onResume()
        viewModel.resume()
        viewModel.elapsed?.let { elapsed ->
            video_player.player?.run {
                seekTo(elapsed)
                viewModel.elapsed = null
            }
        }

        viewModel.videoTrackingModel = viewModel.videoTrackingModel.copy(
            timestamp = Calendar.getInstance().time.formatDateForTracking("yyyy-MM-dd'T'HH:mm:ss.000'Z'"),
            playhead = (video_player.player?.currentPosition ?: 0) / 1000
        )
    }

    /**
     * The position is kept in both the bundle and the view model, so onResume can seek whether or
     * not onRestoreInstanceState runs.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState?.run {
            putLong(ELAPSED, video_player.player?.currentPosition ?: 0L)
        }
        viewModel.elapsed = video_player.player?.currentPosition ?: 0L
        super.onSaveInstanceState(outState)
    }

    /**
     * Duration and position are read before release, and the tracking model is updated before
     * onVideoStopped is called. Both values are rounded to whole seconds, and each falls back to 0
     * with no player.
     */
    override fun onStop() {
        super.onStop()

        viewModel.videoTrackingModel = viewModel.videoTrackingModel.copy(
            contentLength = video_player?.player?.duration?.toFloat()?.div(1000)?.roundToLong() ?: 0L,
            contentEndTime = video_player.player?.currentPosition?.toFloat()?.div(1000)?.roundToLong() ?: 0L
        )

        video_player?.player?.release()
        viewModel.onVideoStopped()
    }
}
