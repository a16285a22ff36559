/*
 * Lets ViewModelProvider build StreamVideoViewModel with the schedulers, repository and tracking
 * broadcaster it needs, since that view model has no no-argument constructor.
 */
package com.cysanix.video.stream.ui.video

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cysanix.tracker.core.TrackingBroadcaster
import com.cysanix.video.stream.core.data.video.StreamVideoRepository
import io.reactivex.Scheduler

class StreamVideoViewModelFactory(
    private val subscribeScheduler: Scheduler,
    private val observeScheduler: Scheduler,
    private val repository: StreamVideoRepository,
    private val trackingBroadcaster: TrackingBroadcaster
) : ViewModelProvider.Factory {

    /**
     * The requested class is ignored, so this factory must only be asked for StreamVideoViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        StreamVideoViewModel(subscribeScheduler, observeScheduler, repository, trackingBroadcaster) as T
}
