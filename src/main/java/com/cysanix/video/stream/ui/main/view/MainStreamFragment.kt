package com.cysanix.video.stream.ui.main.view

import androidx.fragment.app.Fragment
import com.cysanix.video.stream.core.data.main.LiveStreamRepository
import com.cysanix.video.stream.core.data.main.MainStreamContract
import com.cysanix.video.stream.ui.main.presenter.MainStreamPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import analytics.Analytics

@Suppress("SpellCheckingInspection")
abstract class MainStreamFragment: Fragment(), MainStreamContract.View {

    /**
     * Acts as a toggle. A click while audio is reported playing stops the audio service. Otherwise
     * the presenter is asked to start live audio, which ends in onPlayLiveAudioSuccess.
     */
    override var onAudioClickListener: (Boolean) -> Unit = { isPlaying ->
        if (isPlaying) {
            stopAudio()
        } else {
            livePresenter.onPlayLiveAudio()
        }
    }

    /**
     * Built on first use, so `this` is a fully constructed view. The presenter works on the io
     * scheduler and delivers results on the Android main thread.
     */
    val livePresenter: MainStreamContract.Presenter by lazy {
        MainStreamPresenter(
            this,
            LiveStreamRepository(),
            Schedulers.io(),
            AndroidSchedulers.mainThread(),
            Analytics.trackingBroadcaster
        )
    }

    /**
     * requireActivity throws if the fragment is not attached, so this must only be called while it
     * is attached.
     */
    override val countryCode get() = MainStreamViewExtension.getCountryCode(requireActivity())

    override val isAudioPlaying get() = MainStreamViewExtension.isAudioPlaying(requireActivity())

    override fun onPause() {
        super.onPause()
        // Pausing the presenter after super keeps the fragment's own pause handling first.
        livePresenter.pause()
    }

    override fun onRequestingLogin() = MainStreamViewExtension.onRequestingLogin(requireContext())

    override fun onLoginSuccess() = MainStreamViewExtension.onLoginSuccess()

    @Throws(IOException::class)
    override fun onLoginError(throwable: Throwable) {
        MainStreamViewExtension.onLoginError(requireActivity(), throwable)
    }

    override fun onResume() {
        super.onResume()
        // Both checks run on every return to the foreground, so coverage and audio state are
        // refreshed after any time spent away.
        livePresenter.checkLiveCoverage()
        livePresenter.checkAudioStatus()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every permission result is forwarded. The presenter decides from the request code
        // whether it is the location request.
        livePresenter.handleLocationPermissionResult(requestCode, permissions, grantResults)
    }

    override fun onCheckLiveCoverageError(throwable: Throwable) {
        MainStreamViewExtension.onCheckLiveCoverageError(requireActivity(), throwable)
    }

    override fun onCheckAudioStatusError(throwable: Throwable) = MainStreamViewExtension.onCheckAudioStatusError(throwable)

    override fun promptForLocation() = MainStreamViewExtension.promptForLocation(requireActivity())

    override fun onPlayVideoSuccess(
        streamUrl: String,
        streamId: String,
        isFree: Boolean,
        title: String?,
        videoId: String?
    ) {
        MainStreamViewExtension.onPlayVideoSuccess(requireActivity(), streamUrl, streamId, isFree, title, videoId)
    }

    override fun onPlayLiveVideoSuccess(streamUrl: String, streamId: String, wideVineURL: String) {
        MainStreamViewExtension.onPlayLiveVideoSuccess(requireActivity(), streamUrl, streamId, wideVineURL)
    }

    override fun onPlayLiveAudioSuccess(streamUrl: String, streamId: String) {
        MainStreamViewExtension.onPlayLiveAudioSuccess(requireActivity(), streamUrl, streamId)
    }

    override fun stopAudio() = MainStreamViewExtension.stopAudio(requireActivity())
}
