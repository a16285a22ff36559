/*
 * Builds a TabsViewModel from the repositories, flags and schedulers given to its constructor.
 */
package ui.tabs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.error.AuthRepository
import app.config2.ConfigRepository
import io.reactivex.Scheduler
import data.rules.RulesRepository

class TabsViewModelFactory(
    private val authRepository: AuthRepository,
    private val prizesRepository: ConfigRepository,
    private val rulesRepository: RulesRepository,
    private val showFirstTab: Boolean,
    private val showFourthTab: Boolean,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Whatever modelClass is requested, a TabsViewModel is returned, so this factory serves
        // only TabsViewModel requests.
        @Suppress("UNCHECKED_CAST")
        return TabsViewModel(
            authRepository,
            prizesRepository,
            rulesRepository,
            showFirstTab,
            showFourthTab,
            ioScheduler,
            uiScheduler
        ) as T
    }
}
