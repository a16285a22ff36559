/*
 * Presenter for the live-stream screen: it asks the view for audio state and country code, loads
 * live coverage from the repository, and starts live video or audio playback. Before live playback
 * it fetches a token, unless the SDK flag is set and the coverage says the stream is not DRM. Each
 * long-running request has its own Disposable. That Disposable is disposed before the same request
 * runs again, and all of them are disposed in pause(), so repeated calls do not stack
 * subscriptions. Work runs on the io scheduler and results are delivered on the ui scheduler.
 * Coverage loaded by checkLiveCoverage is stored on the repository, where the play methods and
 * tracking events read it later.
 */
package com.cysanix.video.stream.ui.main.presenter

import android.content.pm.PackageManager

import com.cysanix.tracker.core.TrackingBroadcaster
import com.cysanix.video.stream.StreamVideoInteractor
import com.cysanix.video.stream.core.ICStreamSdk
import com.cysanix.video.stream.core.ICStreamVideo
import com.cysanix.video.stream.core.data.main.LiveStreamRepository
import com.cysanix.video.stream.core.data.main.MainStreamContract
import com.cysanix.video.stream.core.models.StreamVideo

import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import tracking.TrackingEvent

class MainStreamPresenter(
    private val view: MainStreamContract.View,
    private val liveStreamRepository: LiveStreamRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val trackingBroadcaster: TrackingBroadcaster
) : MainStreamContract.Presenter {

    /**
     * On-demand video playback is handed to this interactor. It gets the SDK session repository
     * only when the SDK is initialised, and null otherwise.
     */
    private val streamVideoPlayHandler = StreamVideoInteractor(
        liveStreamRepository,
        trackingBroadcaster,
        ioScheduler,
        uiScheduler,
        view,
        if (ICStreamSdk.isInitialised) ICStreamSdk.sessionRepository else null
    )

    /**
     * Set from the view's isAudioPlaying result each time checkAudioStatus succeeds.
     */
    override var isPlaying = false
    private var audioPlayingDisposable: Disposable? = null
    private var liveCoverageDisposable: Disposable? = null
    private var loginDisposable: Disposable? = null

    /**
     * The activity calls this from onPause and starts the checks again in onResume, so no request
     * outlives a paused screen.
     */
    override fun pause() {
        loginDisposable?.dispose()
        audioPlayingDisposable?.dispose()
        liveCoverageDisposable?.dispose()
    }

    override fun checkAudioStatus() {
        audioPlayingDisposable?.dispose()
        // There is no retry cap, so a source that keeps failing is resubscribed every 2 seconds
        // until the disposable is disposed.
        audioPlayingDisposable = view.isAudioPlaying
            // keep retrying every 2 seconds after a failure
            .retryWhen { it.delay(2, TimeUnit.SECONDS) }
            .unsubscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                isPlaying = it
                view.onCheckAudioStatusSuccess(it)
            }, view::onCheckAudioStatusError)
    }

    override fun checkLiveCoverage() {
        liveCoverageDisposable?.dispose()
        // The view's country code is resolved on io and then fed to getLiveCoverage. On failure
        // the whole chain, including the country lookup, is resubscribed.
        liveCoverageDisposable = view.countryCode
            .subscribeOn(ioScheduler)
            .flatMap { liveStreamRepository.getLiveCoverage(it).subscribeOn(ioScheduler) }
            // keep retrying every 30 seconds after a failure
            .retryWhen { it.delay(30, TimeUnit.SECONDS) }
            .observeOn(uiScheduler)
            .subscribe({
                // Cached on the repository so the live play methods can read the video and audio
                // values and isDrm later. The view learns only whether each value is non-null.
                liveStreamRepository.liveCoverageData = it
                view.onCheckLiveCoverageSuccess(it.video != null, it.audio != null)
            }, view::onCheckLiveCoverageError)
    }

    override fun onPlayVideo(video: StreamVideo) {
        streamVideoPlayHandler.playVideo(video)
    }

    /**
     * The click is tracked with the coverage video value, or an empty string when no coverage is
     * loaded yet. A running login request is then cancelled before a new one is started.
     */
    override fun onPlayLiveVideo() {
        trackingBroadcaster.publish(TrackingEvent("Live Video", "Clicked", liveStreamRepository.liveCoverageData?.video.orEmpty(), "", 0.0))
        loginDisposable?.dispose()
        // When coverage is null, isDrm == false is false, so an unknown DRM state also takes the
        // token path.
        if (ICStreamVideo.liveStreamRequiresLoginOnlyWhenIsDrm && liveStreamRepository.liveCoverageData?.isDrm == false) {
            view.onPlayLiveVideoSuccess(liveStreamRepository.liveVideoStreamUrl, liveStreamRepository.videoId, liveStreamRepository.wideVineUrl)
        } else {
            // The token value itself is unused: playback starts only once it is fetched
            // successfully, and a failure goes to onLoginError.
            loginDisposable = liveStreamRepository.token
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    view.onPlayLiveVideoSuccess(liveStreamRepository.liveVideoStreamUrl, liveStreamRepository.videoId, liveStreamRepository.wideVineUrl)
                }, view::onLoginError)
        }
    }

    /**
     * Same gating as onPlayLiveVideo, but it uses the audio coverage value, stream URL and id.
     */
    override fun onPlayLiveAudio() {
        trackingBroadcaster.publish(TrackingEvent("Live Audio", "Clicked", liveStreamRepository.liveCoverageData?.audio.orEmpty(), "", 0.0))
        loginDisposable?.dispose()
        if (ICStreamVideo.liveStreamRequiresLoginOnlyWhenIsDrm && liveStreamRepository.liveCoverageData?.isDrm == false) {
            view.onPlayLiveAudioSuccess(liveStreamRepository.liveAudioStreamUrl, liveStreamRepository.audioId)
        } else {
            loginDisposable = liveStreamRepository.token
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({
                    view.onPlayLiveAudioSuccess(liveStreamRepository.liveAudioStreamUrl, liveStreamRepository.audioId)
                }, view::onLoginError)
        }
    }

    /**
     * Only the first grant result is checked. A grant re-runs the coverage check; a denial or an
     * empty result array does nothing.
     */
    override fun handleLocationPermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // location permission request code
        if (requestCode == 6783) {
            if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                this.checkLiveCoverage()
            }
        }
    }
}
