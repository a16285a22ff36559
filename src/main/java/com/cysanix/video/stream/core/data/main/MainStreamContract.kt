package com.cysanix.video.stream.core.data.main

import com.cysanix.video.stream.StreamVideoInteractor
import com.cysanix.video.stream.core.models.StreamVideo
import io.reactivex.Single

/**
 * The live and on-demand stream screen (MainStreamActivity / MainStreamFragment) and its presenter.
 */
interface MainStreamContract {

    interface View : StreamVideoInteractor.StreamVideoOnPlayCallback {
        var onAudioClickListener: (Boolean) -> Unit
        val countryCode: Single<String>
        val isAudioPlaying: Single<Boolean>
        fun onCheckAudioStatusSuccess(isPlaying: Boolean)
        fun onCheckAudioStatusError(throwable: Throwable)
        fun onCheckLiveCoverageSuccess(hasVideo: Boolean, hasAudio: Boolean)
        fun onCheckLiveCoverageError(throwable: Throwable)
        fun onPlayLiveVideoSuccess(streamUrl: String, streamId: String, wideVineURL: String)
        fun onPlayLiveAudioSuccess(streamUrl: String, streamId: String)
        fun onLoginSuccess()
        fun onRequestingLogin()
        fun stopAudio()
        fun promptForLocation()
    }

    interface Presenter {
        var isPlaying: Boolean
        fun pause()
        fun checkAudioStatus()
        fun checkLiveCoverage()
        fun onPlayVideo(video: StreamVideo)
        fun onPlayLiveVideo()
        fun onPlayLiveAudio()
        fun handleLocationPermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)
    }

    /** The viewer has no subscription for the content. */
    class StreamInvalidSubscriptionException : Exception()

    /** The viewer's subscription does not include the content. */
    class StreamNoEntitlementException : Exception()

    /** The device's location (and so its country) could not be found. */
    class LocationErrorException : Exception()

    /** A location error already reported once. */
    class LocationErrorIgnoreException : Exception()

    /** Location permission is needed to check live coverage. */
    class LocationPermissionRequiredException : Exception()

    /** The sign-in was refused for its credentials. */
    class LoginCredentialsException : Exception()
}
