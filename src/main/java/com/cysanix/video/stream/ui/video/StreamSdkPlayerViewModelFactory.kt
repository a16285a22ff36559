/*
 * Builds a StreamSdkPlayerViewModel from its constructor values, unchanged, whatever model class
 * is requested.
 */
package com.cysanix.video.stream.ui.video

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cysanix.tracker.core.TrackingBroadcaster
import com.cysanix.video.stream.core.data.session.StreamSdkSessionRepository
import io.reactivex.Scheduler

class StreamSdkPlayerViewModelFactory (
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val trackingBroadcaster: TrackingBroadcaster,
    private var isLive: Boolean = false,
    private var entryId: String,
    private var izSession: String? = null,
    private val contentName: String?,
    private val kSession: String?,
    private val sessionRepository: StreamSdkSessionRepository
) : ViewModelProvider.Factory {

    /**
     * The unchecked cast only holds when modelClass is StreamSdkPlayerViewModel, as in the
     * fragment's single use.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return StreamSdkPlayerViewModel(ioScheduler, uiScheduler, trackingBroadcaster, isLive, entryId, izSession, contentName, kSession, sessionRepository) as T
    }
}
