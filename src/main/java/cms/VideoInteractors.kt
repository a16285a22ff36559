/*
 * Builds a new VideoInteractor on each call, with the activity captured in callbacks that show the
 * outcome. Both interactors get Analytics.broadcaster, Schedulers.io() and the Android main-thread
 * scheduler. stream also gets a LiveStreamRepository, and it gets the stream SDK's session
 * repository only when that SDK is initialised; otherwise it gets null. brightcove starts
 * BrightcoveVideoActivity with the video's HLS url, name and id.
 */
package cms

import android.content.Intent
import android.widget.Toast
import app.util2.showToast
import androidx.fragment.app.FragmentActivity
import analytics.Analytics
import com.cysanix.video.brightcove.BrightcoveVideoInteractor
import com.cysanix.video.brightcove.core.models.BrightcoveVideo
import com.cysanix.video.brightcove.ui.BrightcoveVideoActivity
import com.cysanix.video.core.VideoInteractor
import com.cysanix.video.core.models.Video
import com.cysanix.video.stream.StreamVideoInteractor
import com.cysanix.video.stream.core.ICStreamSdk
import com.cysanix.video.stream.core.data.main.LiveStreamRepository
import com.cysanix.video.stream.R
import com.cysanix.video.stream.core.models.StreamVideo
import com.cysanix.video.stream.ui.main.view.MainStreamViewExtension
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.ErrorLogger

/**
 * The video module's interactors for the article's videos: a tap plays the video in the video
 * module's players, as its own screens do.
 */
object VideoInteractors {

    /**
     * The interactor holds the activity through its callback, so keep it no longer than the
     * activity lives.
     */
    fun stream(activity: FragmentActivity): VideoInteractor<StreamVideo> = StreamVideoInteractor(
        LiveStreamRepository(),
        Analytics.broadcaster,
        Schedulers.io(),
        AndroidSchedulers.mainThread(),
        object : StreamVideoInteractor.StreamVideoOnPlayCallback {
            // Playback and login failures are handed to MainStreamViewExtension together with the
            // activity.
            override fun onPlayVideoSuccess(streamUrl: String, streamId: String, free: Boolean, title: String?, id: String?) =
                MainStreamViewExtension.onPlayVideoSuccess(activity, streamUrl, streamId, free, title, id)

            override fun onLoginError(error: Throwable) = MainStreamViewExtension.onLoginError(activity, error)

            // Entitlement and subscription failures only show a long toast; nothing navigates.
            override fun onEntitlementRequired() = activity.showToast(activity.getString(R.string.vid_stream_no_entitlement_error), Toast.LENGTH_LONG)

            override fun onSubscriptionRequired() = activity.showToast(activity.getString(R.string.vid_stream_subscription_error), Toast.LENGTH_LONG)
        },
        if (ICStreamSdk.isInitialised) ICStreamSdk.sessionRepository else null
    )

    fun brightcove(activity: FragmentActivity): VideoInteractor<Video> = BrightcoveVideoInteractor(
        Analytics.broadcaster,
        Schedulers.io(),
        AndroidSchedulers.mainThread(),
        object : BrightcoveVideoInteractor.BrightcoveVideoOnPlayCallback {
            // The player activity gets only these three extras, under the keys
            // BrightcoveVideoActivity defines.
            override fun onPlayVideoSuccess(video: BrightcoveVideo, videoId: String) {
                activity.startActivity(
                    Intent(activity, BrightcoveVideoActivity::class.java)
                        .putExtra(BrightcoveVideoActivity.STREAM_URL, video.hls)
                        .putExtra(BrightcoveVideoActivity.NAME, video.name)
                        .putExtra(BrightcoveVideoActivity.VIDEO_ID, videoId)
                )
            }

            // The error is logged first, then the user sees a long toast; nothing retries.
            override fun onPlayVideoFailed(error: Throwable) {
                ErrorLogger.e(error)
                activity.showToast(activity.getString(R.string.brightcove_video_error), Toast.LENGTH_LONG)
            }
        }
    )
}
