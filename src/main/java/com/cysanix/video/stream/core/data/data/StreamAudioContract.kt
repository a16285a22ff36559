/*
 * Splits live audio between a view, which plays, pauses and loads a stream URL, and a presenter
 * that reports player states, restarts and session errors back to it.
 */
package com.cysanix.video.stream.core.data.data

import android.telephony.PhoneStateListener
import com.google.android.exoplayer2.ExoPlayer

/**
 * The live audio service and its presenter (which listens to the player).
 */
interface StreamAudioContract {

    interface View {
        fun play()
        fun pause()
        fun initialiseMediaPlayer(streamUrl: String)
        fun onPlayerStateBuffering()
        fun onPlayerStateReady()
        fun onPlayerStateEnded()
        fun setNotificationStatus(status: Int)
        fun onRequestRestart()
        fun onRestartSuccess(streamUrl: String)
        fun onRestartError(error: Throwable)
        fun onSessionError(error: Throwable)
    }

    /**
     * As an ExoPlayer event listener, the presenter gets the player's state changes itself.
     */
    interface Presenter : ExoPlayer.EventListener {
        fun clear()
        fun getPhoneStateListener(): PhoneStateListener
        fun getSession()
        fun init(streamUrl: String, streamId: String)
        fun scheduleRestart()
    }
}
