/*
 * Builds the KPPlayerConfig for one entry and tracks one viewing session for analytics.
 * getPlayerConfig publishes the config through kpPlayerConfig and first fetches a kSession from
 * the repository when none was passed in. The fragment reports player states through
 * onVideoStarted, onVideoStopped and onVideoCompleted. These update start and end positions,
 * duration and start timestamp, and publish a BroadcastVideoEvent for each call. One
 * BroadcastAudioVisual is published on completion, or when the view model is cleared without
 * completing, and onCleared also disposes pending subscriptions.
 */
package com.cysanix.video.stream.ui.video

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ui.event.UIEvent
import com.cysanix.tracker.core.TrackingBroadcaster
import com.cysanix.tracker.core.models.BroadcastAudioVisual
import com.cysanix.video.stream.core.ICStreamSdk
import com.cysanix.video.stream.core.data.session.StreamSdkSessionRepository
import com.kaltura.playersdk.KPPlayerConfig
import app.util2.toFormattedString
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.Date
import logging.Logger
import tracking.BroadcastVideoEvent

class StreamSdkPlayerViewModel(
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val trackingBroadcaster: TrackingBroadcaster,
    private val isLive: Boolean,
    private val entryId: String,
    private val izSession: String?,
    private val contentName: String?,
    private val kSession: String?,
    private val sessionRepository: StreamSdkSessionRepository
) : ViewModel() {
    /**
     * Written with value on the ui scheduler, so observers receive it on that thread.
     */
    var kpPlayerConfig: MutableLiveData<KPPlayerConfig> = MutableLiveData()
    val genericErrorLiveData: MutableLiveData<UIEvent<String>> = MutableLiveData()

    /**
     * Set at construction and replaced only when playback restarts after completion.
     */
    private var trackingStartedPlayingTimeStamp: String = getTimestamp(Date())
    private var trackingDuration: Double = 0.0
    private var trackingStartPlaybackPosition: Double = 0.0
    private var trackingEndPlaybackPosition: Double = 0.0
    /**
     * Stays true from ENDED until the next PLAYING; it stops pauses from overwriting the end
     * position and stops onCleared from broadcasting twice.
     */
    private var videoCompleted: Boolean = false
    private var isFirstStart = true

    private val disposables = CompositeDisposable()

    companion object {
        const val CONTENT_PROVIDER = "Stream"
    }

    /**
     * Pattern gives milliseconds and a literal Z suffix.
     */
    private fun getTimestamp(date: Date): String = date.toFormattedString(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

    private fun sendAudioVisualBroadcast() {
        // toLong truncates, so an end position of 0.9 becomes 0 and nothing is published.
        if (trackingEndPlaybackPosition.toLong() <= 0L) {
            return
        }

        // Live content reports a null length; positions and duration are truncated to whole
        // numbers.
        trackingBroadcaster.publish(
            BroadcastAudioVisual(
                contentId = entryId,
                contentProvider = CONTENT_PROVIDER,
                contentName = contentName,
                contentType = if (isLive) "Live Video" else "Video",
                contentLength = if (isLive) null else trackingDuration.toLong(),
                startTimestamp = trackingStartedPlayingTimeStamp,
                endTimestamp = getTimestamp(Date()),
                contentStartTime = trackingStartPlaybackPosition.toLong(),
                contentEndTime = trackingEndPlaybackPosition.toLong()
            )
        )
    }
    /**
     * Activity and progress are always sent as an empty string and 0.0.
     */
    private fun sendBroadcast(event: String) {
        trackingBroadcaster.publish(
            BroadcastVideoEvent(
                type = if (isLive) "Live Video" else "Video",
                event = event,
                contentId = entryId,
                activity = "",
                progress = 0.0
            )
        )
    }

    fun getPlayerConfig() {
        val config = KPPlayerConfig(ICStreamSdk.serverUrl, ICStreamSdk.configId, ICStreamSdk.partnerId).apply {
            setEntryId(entryId)
            // Added under "izsession" only when izSession is non-null.
            izSession?.let {
                addConfig("izsession", it)
            }
        }

        // Without a kSession, fetch one before publishing the config
        if (kSession.isNullOrEmpty()) {
            // The fetch runs on the io scheduler and results are handled on the ui scheduler, so
            // kpPlayerConfig.value is set on the expected thread.
            disposables.add(sessionRepository.getKSession(entryId)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doFinally(object : Action {
                    // Runs after success and after failure, so the player is configured even when
                    // no ks could be fetched.
                    override fun run() {
                        kpPlayerConfig.value = config
                    }
                })
                .subscribe(object : Consumer<String> {
                    override fun accept(ks: String?) {
                        // A null or empty result leaves the config without a "ks" entry.
                        if (!ks.isNullOrEmpty()) {
                            config.addConfig("ks", ks)
                        }
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(t: Throwable) {
                        Logger.logException(t)
                        // postValue lets the error reach the fragment, which finishes the
                        // activity.
                        genericErrorLiveData.postValue(UIEvent(t.message ?: ""))
                    }
                })
            )
        } else {
            // A non-empty kSession is used directly and the config is published synchronously.
            config.addConfig("ks", kSession)
            kpPlayerConfig.value = config
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        // After completion the audio-visual record was already sent by onVideoCompleted.
        if (!videoCompleted) {
            sendAudioVisualBroadcast()
        }
    }

    fun onVideoCompleted(position: Double?) {
        // A null position becomes 0.0, which makes sendAudioVisualBroadcast publish nothing.
        this.trackingEndPlaybackPosition = position ?: 0.0
        videoCompleted = true
        sendAudioVisualBroadcast()
        sendBroadcast("Completed")
    }

    fun onVideoStarted(position: Double?, duration: Double?) {
        // Only the first PLAYING or the first one after completion resets the tracked session; for
        // example, play at 0, pause at 42, play again keeps start 0 and end 42.
        if (isFirstStart) {
            trackingStartPlaybackPosition = position ?: 0.0
            trackingDuration = duration ?: 0.0
            isFirstStart = false
        } else if (videoCompleted) {
            trackingStartedPlayingTimeStamp = getTimestamp(Date())
            trackingStartPlaybackPosition = position ?: 0.0
            trackingDuration = duration ?: 0.0
            trackingEndPlaybackPosition = 0.0
            videoCompleted = false
        }
        sendBroadcast("Started")
    }

    fun onVideoStopped(position: Double?) {
        // After completion the end position is frozen, so a later pause cannot change the
        // completed record.
        if (!videoCompleted) {
            trackingEndPlaybackPosition = position ?: 0.0
        }
        sendBroadcast("Stopped")
    }
}
