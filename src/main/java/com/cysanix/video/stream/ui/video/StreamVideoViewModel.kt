package com.cysanix.video.stream.ui.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util2.formatDate
import com.cysanix.tracker.core.TrackingBroadcaster
import com.cysanix.tracker.core.models.BroadcastAudioVisual
import com.cysanix.video.stream.core.ICStreamVideo
import com.cysanix.video.stream.core.data.video.StreamVideoRepository
import com.cysanix.video.stream.core.models.StreamVideoPlayerWrapper
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.Date
import tracking.BroadcastVideoEvent

/**
 * One StreamVideoActivity's playback: fetches the session key the stream needs, then hands the
 * player its URL (prepareMedia); keeps the tracking record the activity fills in.
 */
class StreamVideoViewModel(
    private val subscribeScheduler: Scheduler,
    private val observeScheduler: Scheduler,
    private val repository: StreamVideoRepository,
    private val trackingBroadcaster: TrackingBroadcaster
) : ViewModel() {

    /** What the activity reports on stop (times in seconds, timestamps as formatted by it). */
    data class VideoTrackingModel(
        val eventTimestamp: String = "",
        val contentEndTime: Long = 0L,
        val contentId: String = "",
        val contentName: String = "",
        val timestamp: String = "",
        val playhead: Long = 0L,
        val contentLength: Long = 0L
    )

    val error = MutableLiveData<Throwable>()
    private val preparedMedia = MutableLiveData<StreamVideoPlayerWrapper>()
    val prepareMedia: LiveData<StreamVideoPlayerWrapper> = preparedMedia
    private val username = MutableLiveData<Boolean>()
    val showUsername: LiveData<Boolean> = username
    private val video = MutableLiveData<Boolean>()
    val showVideo: LiveData<Boolean> = video

    var videoTrackingModel = VideoTrackingModel()
    var elapsed: Long? = null

    private var sessionDisposable: Disposable? = null

    private val contentType: String
        get() = if (repository.isLive) "Live Video" else "Video"

    /**
     * Live streams and free videos (unless the app wants a session key for them too) play without
     * a session key; a free video that needs a sign-in still asks for the token. Any other video
     * needs the viewer's token and a session key, appended to the stream URL.
     */
    private fun getSessionKey(): Single<String> = when {
        repository.isLive -> Single.just("")
        repository.isFree && !ICStreamVideo.requiresKSessionOnFreeVideos ->
            if (repository.requiresLoginOnFreeVideos) repository.token.map { "" } else Single.just("")
        else -> repository.token.flatMap { repository.getSession(it, repository.tokenType) }
    }

    /** Prepares the media once; a later resume (after a pause) finds it prepared. */
    fun resume() {
        if (preparedMedia.value != null || sessionDisposable?.isDisposed == false) return
        sessionDisposable = getSessionKey()
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .subscribe({ kSession ->
                repository.kSession = kSession.ifEmpty { null }
                username.value = repository.izSession.isNotEmpty()
                video.value = true
                preparedMedia.value = StreamVideoPlayerWrapper(repository.isDrmVideo, repository.streamUrlFinal)
            }, { error.value = it })
    }

    /** Widevine: key requests go to the stream's DRM URL, sent as this player with the viewer's session. */
    fun getDrmSessionManager(dataSourceFactory: DefaultHttpDataSourceFactory): DefaultDrmSessionManager<FrameworkMediaCrypto> {
        val callback = HttpMediaDrmCallback(repository.drmUrl, dataSourceFactory).apply {
            setKeyRequestProperty("User-Agent", repository.userAgent + repository.fakePlayerName)
            setKeyRequestProperty("izsession", repository.encodedIzSession)
        }
        return DefaultDrmSessionManager.newWidevineInstance(callback, null, null, null)
    }

    private fun publish(event: String) {
        trackingBroadcaster.publish(BroadcastVideoEvent(contentType, event, videoTrackingModel.contentId, "", 0.0))
    }

    fun onVideoStarted() = publish("Started")

    fun onVideoCompleted() = publish("Completed")

    /** Sends the audio-visual record of this viewing, then the Stopped event. */
    fun onVideoStopped() {
        videoTrackingModel.run {
            trackingBroadcaster.publish(
                BroadcastAudioVisual(
                    contentId = contentId,
                    contentProvider = "Stream",
                    contentName = contentName,
                    contentType = contentType,
                    contentLength = if (repository.isLive) null else contentLength,
                    startTimestamp = timestamp,
                    endTimestamp = eventTimestamp.ifEmpty { Date().formatDate("yyyy-MM-dd'T'HH:mm:ss.000'Z'") },
                    contentStartTime = playhead,
                    contentEndTime = contentEndTime
                )
            )
        }
        publish("Stopped")
    }

    override fun onCleared() {
        sessionDisposable?.dispose()
    }
}
