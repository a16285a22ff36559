/*
 * Builds a PollViewModel from the dispatchers, repository and two Rx schedulers it holds, and
 * returns it cast to the requested type whatever modelClass is passed.
 */
package app.poll

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bridge.repository.BridgeDataSource
import app.util2.CoroutineDispatchers
import io.reactivex.Scheduler

class PollViewModelFactory(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val bridgeRepository: BridgeDataSource,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        PollViewModel(coroutineDispatchers, bridgeRepository, ioScheduler, uiScheduler) as T
}
