/*
 * On each play request this cancels any earlier lookup still in flight, publishes a video-click
 * tracking event, and then asks the shared service in ICBrightcoveVideo for the video's details.
 * The request runs on the io scheduler, and the result is delivered on the ui scheduler. The
 * callback gets onPlayVideoSuccess only when the response status is "success" and the data carries
 * a non-empty HLS url; every other outcome goes to onPlayVideoFailed. showVideoDetails takes
 * exactly the same path. ICBrightcoveVideo.init must have run before the first request.
 */
package com.cysanix.video.brightcove

import com.cysanix.tracker.core.TrackingBroadcaster
import com.cysanix.video.brightcove.core.ICBrightcoveVideo
import com.cysanix.video.brightcove.core.models.BrightcoveVideo
import com.cysanix.video.core.VideoInteractor
import com.cysanix.video.core.models.Video
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import tracking.TrackingEvent

/**
 * Fetches the Brightcove video details for a video and reports the result to the callback
 */
internal class BrightcoveVideoInteractor(
    private val trackingBroadcaster: TrackingBroadcaster,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val callback: BrightcoveVideoOnPlayCallback
) : VideoInteractor<Video> {

    /**
     * Subscription of the latest lookup, replaced on each playVideo call so that only the newest
     * request can reach the callback.
     */
    private var disposable: Disposable? = null

    /**
     * Callbacks for loading the Brightcove video details
     */
    interface BrightcoveVideoOnPlayCallback {
        /**
         * Called on successfully retrieving the Brightcove video details
         */
        fun onPlayVideoSuccess(video: BrightcoveVideo, videoId: String)

        /**
         * Callback when retrieving Brightcove video details fails
         */
        fun onPlayVideoFailed(error: Throwable)
    }

    override fun playVideo(video: Video) {
        // Disposing first stops a slow earlier response from firing the callback after a newer
        // video was chosen.
        disposable?.dispose()
        val trackingEvent = TrackingEvent(
                "Video",
                "Clicked",
                video.id,
                "",
                0.0
        )
        // Published before the network call, so the click is tracked even when the lookup fails.
        trackingBroadcaster.publish(trackingEvent)

        disposable = ICBrightcoveVideo.brightcoveService
            .getVideo(ICBrightcoveVideo.clientId, video.id)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribeBy(
                onError = {
                    callback.onPlayVideoFailed(it)
                },
                onSuccess = {
                    if (it.status == "success") {
                        // Null data and an empty url both fail this check; for example, data whose
                        // hls is "" ends in "No HLS url found".
                        if (it.data?.hls?.isNotEmpty() == true) {
                            callback.onPlayVideoSuccess(it.data, video.id)
                        } else {
                            callback.onPlayVideoFailed(Throwable("No HLS url found"))
                        }
                    } else {
                        // The message field is nullable, so the failure may carry a null message.
                        callback.onPlayVideoFailed(Throwable(it.message))
                    }
                }
            )
    }

    override fun showVideoDetails(video: Video) {
        playVideo(video)
    }
}
