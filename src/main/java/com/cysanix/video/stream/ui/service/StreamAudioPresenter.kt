/*
 * Manages an audio-stream session and reacts to the player's events. init stores the stream URL
 * and id in the repository and fetches a session: a token request is chained into a session
 * request, and on success the session is stored and the view is asked to build the player. The
 * presenter is also the player's listener: buffering, ready and ended states go to view callbacks,
 * and playback errors turn into a delayed restart. Two disposables hold the in-flight session and
 * restart chains, each new request disposes the previous one, and clear disposes both.
 */
package com.cysanix.video.stream.ui.service

import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.cysanix.video.stream.core.data.data.StreamAudioContract
import com.cysanix.video.stream.core.data.data.StreamAudioRepository
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

class StreamAudioPresenter(
    val view: StreamAudioContract.View,
    private val repository: StreamAudioRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : StreamAudioContract.Presenter {

    /**
     * Holds the pending delayed restart; replacing it on each scheduleRestart means only the
     * latest restart fires.
     */
    private var restartDisposable: Disposable? = null
    private var sessionDisposable: Disposable? = null
    
    override fun clear() {
        restartDisposable?.dispose()
        sessionDisposable?.dispose()
    }

    // Pauses playback while a call is ringing or active, resumes when idle
    private val phoneStateListener = object : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            when (state) {
                // Idle can arrive without a preceding call, so view.play may run before any player
                // exists.
                TelephonyManager.CALL_STATE_IDLE -> { view.play() }
                TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_OFFHOOK -> view.pause()
                else -> { }
            }
            super.onCallStateChanged(state, incomingNumber)
        }
    }

    override fun getPhoneStateListener() = phoneStateListener

    override fun getSession() {
        // Disposing first drops an in-flight fetch, so a repeated init cannot deliver an older
        // session after a newer one.
        sessionDisposable?.dispose()
        sessionDisposable = repository.getToken()
            .subscribeOn(Schedulers.io())
            .flatMap {
                // The session request needs both the token from the previous step and the
                // repository's token type; only this inner step runs on the injected ioScheduler.
                repository.getSession(it, repository.getTokenType())
                    .subscribeOn(ioScheduler)
            }
            .observeOn(uiScheduler)
            .subscribe({
                // The session is stored before the player is built, and streamUrl must already be
                // set by init.
                repository.kSession = it
                view.initialiseMediaPlayer(repository.streamUrl)
            } , {
                view.onSessionError(it)
            })
    }

    /**
     * URL and id must be stored before getSession, because its success path and later restarts
     * read repository.streamUrl.
     */
    override fun init(streamUrl: String, streamId: String) {
        repository.streamUrl = streamUrl
        repository.streamId = streamId
        getSession()
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        Timber.e(error, "Audio commentary playback error")
        // The error goes only to the log; recovery happens only through the restart path.
        scheduleRestart()
    }

    override fun onLoadingChanged(isLoading: Boolean) { }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters?) { }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            ExoPlayer.STATE_BUFFERING -> view.onPlayerStateBuffering()
            ExoPlayer.STATE_READY -> view.onPlayerStateReady()
            ExoPlayer.STATE_ENDED -> view.onPlayerStateEnded()
        }
    }

    override fun onPositionDiscontinuity() { }

    override fun onTimelineChanged(timeline: Timeline?, manifest: Any?) { }

    override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) { }

    override fun scheduleRestart() {
        restartDisposable?.dispose()
        // doOnSubscribe calls onRequestRestart as soon as the chain is subscribed, before the
        // delay. About 2 seconds later, onRestartSuccess rebuilds the player from the stored URL
        // on the ui scheduler.
        restartDisposable = Single.just(true)
            .delay(2, TimeUnit.SECONDS)
            .observeOn(uiScheduler)
            .doOnSubscribe { view.onRequestRestart() }
            .subscribe({
                view.onRestartSuccess(repository.streamUrl)
            }, {
                view.onRestartError(it)
            })
    }
}
