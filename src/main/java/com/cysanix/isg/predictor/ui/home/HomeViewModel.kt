/*
 * Loads the race list once when created and turns it into a one-off home screen choice, along with
 * loading, normal and error flags for the view. The repository call is subscribed on ioScheduler.
 * Its subscribe, error and success hooks sit upstream of observeOn, so they report through
 * viewState with postValue, while the final success handler runs on uiScheduler. isNormal,
 * isLoading and isError are each derived from viewState. On failure the error is only logged and
 * no screen event is sent.
 */
package com.cysanix.isg.predictor.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.cysanix.isg.predictor.data.MatchCentreRepository
import com.cysanix.isg.predictor.data.domain.MatchCentreRace
import ui.event.UIEvent
import timber.log.Timber
import app.predictor.home.Screen as HomeScreen
import app.predictor.home.Idle
import app.predictor.home.IndexSelected
import app.predictor.home.Home as NoSelection
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import app.predictor.Failure
import app.predictor.LoadingState
import app.predictor.Idle as NormalState
import app.predictor.ScreenState
import app.util2.DisposableViewModel

class HomeViewModel(
    private val matchCentreRepository: MatchCentreRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : DisposableViewModel() {

    val screen = MutableLiveData<UIEvent<HomeScreen>>()

    private val viewState = MutableLiveData<ScreenState>()
    val isNormal: LiveData<Boolean> = Transformations.map(viewState) { it == NormalState }
    val isLoading: LiveData<Boolean> = Transformations.map(viewState) { it == LoadingState }
    val isError: LiveData<Boolean> = Transformations.map(viewState) { it is Failure }

    init {
        loadRaces()
    }

    /**
     * Takes the first race whose status is "live" and returns its round; the result is null when
     * no race is live or the list is empty.
     */
    fun findLiveRound(races: List<MatchCentreRace>): Int? =
        races.find { it.status == "live" }?.round

    // A live race selects its round; otherwise an upcoming fixture or nothing decides the screen
    private fun determineScreen(races: List<MatchCentreRace>) {
        val liveRound = findLiveRound(races)
        val preRound = races.find { it.status == "fixture" }

        // Branch order sets precedence: races with a live round 4 and a fixture give
        // IndexSelected(4), a fixture alone gives Idle, and neither gives NoSelection.
        val screen = when {
            liveRound != null -> IndexSelected(
                liveRound
            )
            preRound != null -> Idle
            else -> NoSelection
        }

        // This runs in the onSuccess callback after observeOn, so it assigns value directly,
        // wrapping each result in a new UIEvent.
        this.screen.value = UIEvent(screen)
    }

    private fun loadRaces() {
        matchCentreRepository.getRaces()
            .doOnSubscribe { showLoading(it) }
            .doOnError { showError(it) }
            .doOnSuccess { showNormal(it) }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribeBy(onError = { Timber.e(it) }, onSuccess = { determineScreen(it) })
            .addTo(disposables)
    }

    private fun showLoading(disposable: Disposable) {
        viewState.postValue(LoadingState)
    }

    private fun showError(error: Throwable) {
        viewState.postValue(Failure(error))
    }

    private fun showNormal(races: List<MatchCentreRace>) {
        viewState.postValue(NormalState)
    }
}
