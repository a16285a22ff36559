/*
 * Turns a tap on a stream video into one of four callback outcomes. playVideo looks up the stream
 * URL and publishes a click tracking event. It then either succeeds at once for a free video, or
 * fetches a token (plus a session, when a session repository is given) on the I/O scheduler and
 * reports on the UI scheduler. Each call disposes the previous subscription, so only one request
 * is live. Showing details is handled exactly like playing.
 */
package com.cysanix.video.stream

import com.cysanix.tracker.core.TrackingBroadcaster
import com.cysanix.video.core.VideoInteractor
import com.cysanix.video.stream.core.data.main.LiveStreamRepository
import com.cysanix.video.stream.core.data.main.MainStreamContract
import com.cysanix.video.stream.core.data.session.StreamSdkSessionRepository
import com.cysanix.video.stream.core.models.StreamVideo
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import tracking.TrackingEvent
import java.io.IOException

class StreamVideoInteractor(
    private val liveStreamRepository: LiveStreamRepository,
    private val trackingBroadcaster: TrackingBroadcaster,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val callback: StreamVideoOnPlayCallback,
    private val streamSdkSessionRepository: StreamSdkSessionRepository?
) : VideoInteractor<StreamVideo> {

    /**
     * Receives playVideo's outcome. After a token fetch these methods run on the UI scheduler,
     * while the free-video shortcut calls onPlayVideoSuccess synchronously on the caller's thread.
     */
    interface StreamVideoOnPlayCallback {
        fun onPlayVideoSuccess(
            streamUrl: String,
            streamId: String,
            free: Boolean = false,
            title: String? = "",
            id: String? = ""
        )
        @Throws(IOException::class)
        fun onLoginError(error: Throwable)
        fun onEntitlementRequired()
        fun onSubscriptionRequired()
    }

    /**
     * Holds the latest token subscription so the next playVideo call can cancel it.
     */
    private var disposable: Disposable? = null

    override fun playVideo(video: StreamVideo) {
        // Cancels any pending request so an earlier video's callback cannot fire after a newer
        // tap.
        disposable?.dispose()

        val streamId = video.streamId
        val streamUrl = liveStreamRepository.getVideoStreamUrl(streamId)

        trackingBroadcaster.publish(
            TrackingEvent(
                "Video",
                "Clicked",
                streamId,
                "",
                0.0
            )
        )

        // A free video skips the token fetch unless the repository requires login for free videos.
        // For example, free=true with requiresLoginOnFreeVideos=false succeeds at once.
        if (video.free && !liveStreamRepository.requiresLoginOnFreeVideos) {
            callback.onPlayVideoSuccess(
                streamUrl,
                streamId,
                video.free,
                video.title,
                video.id
            )
            return
        }

        // With a session repository, getKSession runs only after the token succeeds. A
        // subscription error maps to onSubscriptionRequired, an entitlement error to
        // onEntitlementRequired, and anything else to onLoginError.
        disposable = if (streamSdkSessionRepository != null) {
            liveStreamRepository.token
                .flatMap { streamSdkSessionRepository.getKSession(streamId) }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    callback.onPlayVideoSuccess(
                        streamUrl,
                        streamId,
                        video.free,
                        video.title,
                        video.id
                    )
                }, { error ->
                    when (error) {
                        is MainStreamContract.StreamInvalidSubscriptionException -> callback.onSubscriptionRequired()
                        is MainStreamContract.StreamNoEntitlementException -> callback.onEntitlementRequired()
                        else -> callback.onLoginError(error)
                    }
                })
        } else {
            // Without a session repository, every token error is reported as a login error.
            liveStreamRepository.token
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    callback.onPlayVideoSuccess(
                        streamUrl,
                        streamId,
                        video.free,
                        video.title,
                        video.id
                    )
                }, { error ->
                    callback.onLoginError(error)
                })
        }
    }

    override fun showVideoDetails(video: StreamVideo) {
        playVideo(video)
    }
}
