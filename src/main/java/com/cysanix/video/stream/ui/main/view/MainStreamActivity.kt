/*
 * Abstract base screen that implements the live-stream view contract. It forwards most callbacks
 * to MainStreamViewExtension and leaves the two status-success callbacks to subclasses. The
 * presenter is built lazily with a new LiveStreamRepository, the RxJava io and Android main-thread
 * schedulers, and the analytics driver. The lifecycle drives the presenter: onResume starts the
 * coverage and audio checks, onPause disposes them, and permission results are passed through so a
 * granted location permission re-runs the coverage check.
 */
package com.cysanix.video.stream.ui.main.view

import androidx.appcompat.app.AppCompatActivity

import com.cysanix.video.stream.core.data.main.LiveStreamRepository
import com.cysanix.video.stream.core.data.main.MainStreamContract
import com.cysanix.video.stream.ui.main.presenter.MainStreamPresenter

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import analytics.Analytics

abstract class MainStreamActivity : AppCompatActivity(), MainStreamContract.View {

    /**
     * Passing true stops audio. Passing false starts live audio through the presenter, which may
     * fetch a token first.
     */
    override var onAudioClickListener: (Boolean) -> Unit = {
        if (it) {
            stopAudio()
        } else {
            livePresenter.onPlayLiveAudio()
        }
    }

    /**
     * A new Single is built on each read. checkLiveCoverage reads it once and resubscribes that
     * same Single when it retries.
     */
    override val countryCode: Single<String>
        get() = MainStreamViewExtension.getCountryCode(this)

    /**
     * checkAudioStatus subscribes to this Single and resubscribes it every 2 seconds after a
     * failure.
     */
    override val isAudioPlaying: Single<Boolean>
        get() = MainStreamViewExtension.isAudioPlaying(this)

    abstract override fun onCheckAudioStatusSuccess(isPlaying: Boolean)

    override fun onCheckAudioStatusError(throwable: Throwable) {
        MainStreamViewExtension.onCheckAudioStatusError(throwable)
    }

    abstract override fun onCheckLiveCoverageSuccess(hasVideo: Boolean, hasAudio: Boolean)

    override fun onCheckLiveCoverageError(throwable: Throwable) {
        MainStreamViewExtension.onCheckLiveCoverageError(this, throwable)
    }

    override fun onPlayVideoSuccess(
        streamUrl: String,
        streamId: String,
        isDrm: Boolean,
        wideVineUrl: String?,
        token: String?
    ) {
        MainStreamViewExtension.onPlayVideoSuccess(this, streamUrl, streamId, isDrm, wideVineUrl, token)
    }

    override fun onPlayLiveVideoSuccess(
        streamUrl: String,
        streamId: String,
        wideVineURL: String
    ) {
        MainStreamViewExtension.onPlayLiveVideoSuccess(this, streamUrl, streamId, wideVineURL)
    }

    override fun onPlayLiveAudioSuccess(streamUrl: String, streamId: String) {
        MainStreamViewExtension.onPlayLiveAudioSuccess(this, streamUrl, streamId)
    }

    override fun onLoginSuccess() {
        MainStreamViewExtension.onLoginSuccess()
    }

    override fun onLoginError(throwable: Throwable) {
        MainStreamViewExtension.onLoginError(this, throwable)
    }

    override fun onRequestingLogin() {
        MainStreamViewExtension.onRequestingLogin(this)
    }

    override fun stopAudio() {
        MainStreamViewExtension.stopAudio(this)
    }

    override fun promptForLocation() {
        MainStreamViewExtension.promptForLocation(this)
    }

    /**
     * Created on first access. Each activity instance therefore gets its own repository, and the
     * coverage cached there lasts only as long as this presenter.
     */
    val livePresenter: MainStreamContract.Presenter by lazy {
        MainStreamPresenter(
            view = this@MainStreamActivity,
            liveStreamRepository = LiveStreamRepository(),
            ioScheduler = Schedulers.io(),
            uiScheduler = AndroidSchedulers.mainThread(),
            trackingBroadcaster = Analytics.driver()
        )
    }

    override fun onPause() {
        super.onPause()
        // This disposes the coverage, audio and login requests, so none of them calls the view
        // while it is paused.
        livePresenter.pause()
    }

    /**
     * Both checks restart on every resume, after pause() has disposed the previous ones. The
     * coverage check retries every 30 seconds and the audio check every 2 seconds until the next
     * pause.
     */
    override fun onResume() {
        super.onResume()
        livePresenter.checkLiveCoverage()
        livePresenter.checkAudioStatus()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The presenter acts only on its location request code and ignores every other code.
        livePresenter.handleLocationPermissionResult(requestCode, permissions, grantResults)
    }
}
