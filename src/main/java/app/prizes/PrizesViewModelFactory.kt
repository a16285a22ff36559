/*
 * Builds a new PrizesViewModel from the repository and both schedulers on every create call,
 * whatever modelClass names. The result is cast to T without checking the class.
 */
package app.prizes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.config2.ConfigRepository
import io.reactivex.Scheduler

class PrizesViewModelFactory(
        private val prizesRepository: ConfigRepository,
        private val uiScheduler: Scheduler,
        private val ioScheduler: Scheduler
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PrizesViewModel(prizesRepository, uiScheduler, ioScheduler) as T
    }
}
