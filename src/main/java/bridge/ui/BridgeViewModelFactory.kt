/*
 * Hands ViewModelProvider a new BridgeViewModel built from the given repository and schedulers.
 */
package bridge.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bridge.repository.BridgeDataSource
import io.reactivex.Scheduler

internal class BridgeViewModelFactory(
    private val bridgeRepository: BridgeDataSource,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Returns a BridgeViewModel whatever modelClass is requested.
        return BridgeViewModel(bridgeRepository, ioScheduler, uiScheduler) as T
    }
}
