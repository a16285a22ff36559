/*
 * Runs a foreground service that plays an HLS audio stream and acts as the presenter's view.
 * onStartCommand passes the intent's URL and id to the presenter, which fetches a session and
 * calls back into initialiseMediaPlayer; player state, restarts and errors come back as view
 * callbacks that update one ongoing notification (id 101) or stop the service. Audio focus is
 * requested on each play and abandoned on pause and destroy. On API 26+ this uses an
 * AudioFocusRequest built once in onCreate, with delayed and transient focus tracked in flags
 * guarded by focusLock; older versions use the stream-based focus API. A call-state listener is
 * registered in onCreate and removed in onDestroy.
 */
package com.cysanix.video.stream.ui.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.cysanix.video.stream.R
import com.cysanix.video.stream.core.data.data.StreamAudioContract
import com.cysanix.video.stream.core.data.data.StreamAudioRepository
import com.cysanix.video.stream.core.data.main.MainStreamContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Random
import app.util2.showToast
import timber.log.Timber

class StreamAudioService : Service(), AudioManager.OnAudioFocusChangeListener, StreamAudioContract.View {

    /**
     * Created on first access rather than at construction, with this service passed in as the
     * view.
     */
    private val presenter: StreamAudioContract.Presenter by lazy {
        StreamAudioPresenter(
            this,
            StreamAudioRepository(),
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )
    }

    private lateinit var audioManager: AudioManager
    /**
     * Assigned only on API 26+ by buildFocusRequest, and read only inside matching SDK_INT checks.
     */
    private lateinit var focusRequest: AudioFocusRequest

    private var player: SimpleExoPlayer? = null
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the service; focus
     * changes are delivered through it.
     */
    private val handler = Handler()

    /**
     * Guards playbackDelayed, playbackNowAuthorized and resumeOnFocusGain between play and the
     * focus callback.
     */
    private val focusLock = Any()

    /**
     * Set when a focus request returns DELAYED, so the later GAIN callback starts playback.
     */
    private var playbackDelayed = false
    /**
     * Records whether the last API 26+ focus request was granted.
     */
    private var playbackNowAuthorized = false
    /**
     * Starts true and is cleared by a permanent loss or by a gain. Transient losses set it again,
     * so the next gain resumes playback.
     */
    private var resumeOnFocusGain = true

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        Timber.d("Starting live audio service")

        audioManager = (getSystemService(Context.AUDIO_SERVICE) as AudioManager)
        // Built before the call-state listener is registered: registering delivers the current
        // state (idle), which plays and so needs the focus request.
        buildFocusRequest()

        // PhoneStateListener's no-argument constructor binds to the current thread's looper, and
        // the listener is built when the lazy presenter is first accessed below, so a looper must
        // exist first.
        if (Looper.myLooper() == null) Looper.prepare()
        try {
            val tm = getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            tm?.listen(presenter.getPhoneStateListener(), PhoneStateListener.LISTEN_CALL_STATE)
        } catch (se: SecurityException) {
            Timber.e(se, "Failed setting up telephony manager listener")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("Stopping live audio service")
        // Disposing the pending session and restart chains stops them calling back into a
        // destroyed service.
        presenter.clear()
        val tm = getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // The lazy presenter returns the same listener instance, so LISTEN_NONE unregisters the
        // one registered in onCreate.
        tm?.listen(presenter.getPhoneStateListener(), PhoneStateListener.LISTEN_NONE)

        player?.stop()
        player?.release()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(focusRequest)
        } else {
            audioManager.abandonAudioFocus(this)
        }

        val mNotifyMgr = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // 101 is the id that setNotificationStatus uses with startForeground.
        mNotifyMgr.cancel(101)

        stopForeground(true)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A sticky restart after the process was killed brings no intent, so no stream to play.
        if (intent == null) {
            stopSelf()
            return START_NOT_STICKY
        }
        val url = intent.getStringExtra("url")
        val audioStreamId = intent.getStringExtra("audio_id")
        presenter.init(url, audioStreamId)
        return START_STICKY
    }

    /**
     * Reached after a session succeeds and on every restart. Any existing player is detached,
     * stopped and released first, so only one player reports to the presenter.
     */
    override fun initialiseMediaPlayer(streamUrl: String) {
        val bandwidthMeter = DefaultBandwidthMeter()
        val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory(bandwidthMeter)
        val trackSelector = DefaultTrackSelector(videoTrackSelectionFactory)

        player?.removeListener(presenter)
        player?.stop()
        player?.release()
        player = ExoPlayerFactory.newSimpleInstance(this, trackSelector)
        player?.addListener(presenter)

        val dataSourceFactory =
            DefaultHttpDataSourceFactory(Util.getUserAgent(this, packageName), null, 60000, 30000, true)
        val videoSource = HlsMediaSource(Uri.parse(streamUrl), dataSourceFactory, null, null)

        player?.prepare(videoSource)

        // Playback starts after preparation only if play obtains audio focus.
        play()
    }

    override fun pause() {

        // setNotificationStatus calls startForeground, so a paused service stays in the foreground
        // and shows the paused text.
        setNotificationStatus(R.string.vid_stream_audio_notification_paused)

        player?.setPlayWhenReady(false)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(focusRequest)
        } else {
            audioManager.abandonAudioFocus(this)
        }
    }

    /**
     * On API 26+ the notification text is left to the player state callbacks, such as ready
     * setting "playing". Before 26, the text is set here on a granted request.
     */
    override fun play() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val result = audioManager.requestAudioFocus(focusRequest)

            // FAILED and DELAYED both keep the player paused; only DELAYED marks playback for the
            // later GAIN callback.
            synchronized(focusLock) {
                val authorized = when (result) {
                    AudioManager.AUDIOFOCUS_REQUEST_FAILED -> {
                        player?.setPlayWhenReady(false)
                        false
                    }
                    AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> {
                        player?.setPlayWhenReady(true)
                        true
                    }
                    AudioManager.AUDIOFOCUS_REQUEST_DELAYED -> {
                        player?.setPlayWhenReady(false)
                        playbackDelayed = true
                        false
                    }
                    else -> false
                }
                playbackNowAuthorized = authorized
            }

        } else {
            val result = audioManager.requestAudioFocus(
                this,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN
            )

            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                setNotificationStatus(R.string.vid_stream_audio_notification_playing)
                player?.setPlayWhenReady(true)
            } else {
                player?.setPlayWhenReady(false)

            }
        }
    }

    override fun onAudioFocusChange(focusChange: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            when (focusChange) {
                AudioManager.AUDIOFOCUS_GAIN -> {
                    // After a transient or duck loss, resumeOnFocusGain is true, so a gain resumes
                    // and restores volume from 0.2 to 1.0. After a permanent loss both flags are
                    // false, so a gain does nothing until play runs again.
                    if (playbackDelayed || resumeOnFocusGain) {
                        synchronized(focusLock) {
                            playbackDelayed = false
                            resumeOnFocusGain = false
                        }
                        player?.setPlayWhenReady(true)
                        player?.setVolume(1.0f)
                    }
                }
                AudioManager.AUDIOFOCUS_LOSS -> {
                    synchronized(focusLock) {
                        resumeOnFocusGain = false
                        playbackDelayed = false
                    }
                    player?.setPlayWhenReady(false)
                }
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                    synchronized(focusLock) {
                        resumeOnFocusGain = true
                        playbackDelayed = false
                    }
                    player?.setPlayWhenReady(false)
                }
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                    synchronized(focusLock) {
                        resumeOnFocusGain = true
                        playbackDelayed = false
                    }
                    // Lower the volume instead of pausing
                    player?.setVolume(0.2f)
                }
            }
        } else {

            // Older versions handle no ducking: LOSS_TRANSIENT_CAN_DUCK matches neither branch, so
            // playback continues at full volume.
            when (focusChange) {
                AudioManager.AUDIOFOCUS_GAIN ->
                    player?.setPlayWhenReady(true)
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
                AudioManager.AUDIOFOCUS_LOSS ->
                    player?.setPlayWhenReady(false)
            }
        }
    }

    override fun setNotificationStatus(status: Int) {
        // Channels exist only on API 26+, where the builder needs a channel id.
        val channelId: String =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) createNotificationChannel()
            else ""

        // A random request code makes each call create a separate PendingIntent instead of
        // updating an earlier one with the same code.
        val rand = Random()

        val intent =
            applicationContext.packageManager.getLaunchIntentForPackage(applicationContext.packageName)
        val pendingIntent =
            PendingIntent.getActivity(this, rand.nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val mBuilder = NotificationCompat.Builder(this, channelId)
            .setContentTitle(applicationContext.getString(R.string.vid_stream_audio_notification_title))
            .setContentText(applicationContext.getString(status))
            .setContentIntent(pendingIntent)
            .setAutoCancel(false)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setSmallIcon(R.drawable.ic_vid_audio_service_small_icon)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    applicationContext.resources,
                    R.drawable.ic_vid_audio_service_large_icon
                )
            )
            .setPriority(NotificationCompat.PRIORITY_HIGH)

        // Reusing id 101 replaces the shown notification, so each status change updates the text
        // and keeps the service in the foreground.
        startForeground(101, mBuilder.build())
    }

    override fun onPlayerStateBuffering() {
        setNotificationStatus(R.string.vid_stream_audio_notification_loading)
    }

    /**
     * When the stream ends, the player is rebuilt after the presenter's delay.
     */
    override fun onPlayerStateEnded() = presenter.scheduleRestart()

    override fun onPlayerStateReady() {
        setNotificationStatus(R.string.vid_stream_audio_notification_playing)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(): String {
        val channel = NotificationChannel(
            "live_audio_service",
            "Live Audio Service",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .createNotificationChannel(channel)
        return "live_audio_service"
    }

    private fun buildFocusRequest() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest =
                AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).apply {
                    setAudioAttributes(android.media.AudioAttributes.Builder().apply {
                        setUsage(android.media.AudioAttributes.USAGE_MEDIA)
                        setContentType(android.media.AudioAttributes.CONTENT_TYPE_SPEECH)
                    }.build())
                    // Allows requestAudioFocus to return DELAYED, with GAIN delivered later to
                    // onAudioFocusChange.
                    setAcceptsDelayedFocusGain(true)
                    setOnAudioFocusChangeListener(this@StreamAudioService, handler)
                }.build()
        }
    }

    override fun onRequestRestart() {
        setNotificationStatus(R.string.vid_stream_audio_notification_restarting)
    }

    override fun onRestartSuccess(streamUrl: String) {
        initialiseMediaPlayer(streamUrl)
    }

    override fun onRestartError(error: Throwable) {
        // Stopping the service leads to onDestroy, which releases the player and abandons focus.
        stopSelf()
    }

    override fun onSessionError(error: Throwable) {
        // A subscription failure gets its own message; any other session error gets the generic
        // one.
        val errorText =
            if (error is MainStreamContract.StreamInvalidSubscriptionException)
                R.string.vid_stream_audio_subscription_error
            else
                R.string.vid_stream_audio_error
        showToast(getString(errorText))
        stopSelf()
    }
}
