/*
 * Publishes the current login state and an ordered list of tab codes 0 to 3. Subscribing to the
 * login stream in init rebuilds the list on every login change, with results delivered on the UI
 * scheduler. The subscription is disposed in onCleared.
 */
package ui.tabs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.error.AuthRepository
import app.config2.ConfigRepository
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import data.rules.RulesRepository

class TabsViewModel(
    private val authRepository: AuthRepository,
    private val prizesRepository: ConfigRepository,
    private val rulesRepository: RulesRepository,
    private val showFirstTab: Boolean,
    private val showFourthTab: Boolean,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : ViewModel() {

    companion object

    private var authDisposable: Disposable? = null

    val authState: MutableLiveData<Boolean> = MutableLiveData()

    val tabs: MutableLiveData<List<Int>> = MutableLiveData()

    init {
        // Work runs on the io scheduler while results arrive on the UI scheduler, where LiveData
        // values are set.
        authDisposable = authRepository.loggedIn
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(this::onAuthChanged)
    }

    private fun onAuthChanged(loggedIn: Boolean) {
        authState.value = loggedIn

        buildTabs()
    }

    /**
     * Codes are added in ascending order; e.g. showFirstTab true, prizes disabled, rules available
     * and showFourthTab false give [0, 2]. Prizes and rules are checked only when login changes.
     */
    private fun buildTabs() {
        val newTabs: MutableList<Int> = mutableListOf()
        if (showFirstTab) {
            newTabs.add(0)
        }

        if (prizesRepository.isEnabled()) {
            newTabs.add(1)
        }

        if (rulesRepository.isAvailable()) {
            newTabs.add(2)
        }

        if (showFourthTab) {
            newTabs.add(3)
        }

        tabs.value = newTabs
    }

    override fun onCleared() {
        super.onCleared()

        authDisposable?.dispose()
    }
}
