/*
 * Backs the main play screen. On creation it starts two independent loads: an Rx chain that picks
 * the upcoming race, publishes it and sets a predicted flag from that race's user summary, and a
 * coroutine flow that pushes the article list through loading, success or error states into a
 * StateFlow. The prize text is read synchronously. Rx subscriptions are held in the inherited
 * disposables, and the flow runs in viewModelScope.
 */
package com.cysanix.isg.predictor.ui.play.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.predictor.BridgeMediator
import app.predictor.Cancelled
import app.predictor.Navigator
import app.predictor.Optional
import app.predictor.SectionState
import app.predictor2.ElraTecUserSummary
import app.util2.DisposableViewModel
import com.cysanix.isg.predictor.data.PlayMainRepository
import com.cysanix.isg.predictor.data.item.MediaItem
import com.cysanix.isg.predictor.data.item.RaceSummaryItem
import timber.log.Timber
import io.reactivex.Scheduler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import rxutil.addTo
import resource.Resource
import io.reactivex.Single
import resource.withDelay
import ui.event.UIEvent

class PlayMainViewModel(
        private val repository: PlayMainRepository,
        private val bridgeMediator: BridgeMediator,
        private val navigator: Navigator,
        private val ioScheduler: Scheduler,
        private val uiScheduler: Scheduler
) : DisposableViewModel() {

    private val userAlreadyPredicted = MutableLiveData<Boolean>()
    /**
     * Transformations.map emits only after the source has a value, so neither flag is set before
     * the first summary result; after that exactly one of the pair is true.
     */
    val hasPredicted: LiveData<Boolean> = Transformations.map(userAlreadyPredicted) { it == true }
    val hasNotPredicted: LiveData<Boolean> = Transformations.map(userAlreadyPredicted) { it == false }
    val selectedRace = MutableLiveData<RaceSummaryItem>()

    val prize = MutableLiveData<String>()

    /**
     * A null articles field means the load has not emitted yet.
     */
    private val viewState = MutableStateFlow(ViewState())
    val viewStateFlow = viewState.asStateFlow()

    val dismissEvent = MutableLiveData<UIEvent<Unit>>()
    val retryEvent = MutableLiveData<UIEvent<Unit>>()

    data class ViewState(
        val articles: Resource<List<MediaItem>>? = null
    )


    init {
        loadRacesSummary()
        loadArticles()
        prize.value = repository.getPrize()
    }

    private fun loadArticles() {
        // onStart emits loading before the 50-item page is requested, and catch turns any failure
        // into an error resource rather than letting it escape into viewModelScope.
        flow {
            emit(Resource.success(bridgeMediator.loadArticles(pageSize = 50)))
        }
                .onStart { emit(Resource.loading(null)) }
                .catch { emit(Resource.error(null, it)) }
                .withDelay()
                .onEach {
                    viewState.update { current ->
                        current.copy(articles = it)
                    }
                }
                .launchIn(viewModelScope)
    }

    fun openMedia(id: String) {
        navigator.navigate(SectionState(id))
    }

    fun openHome() {
        navigator.navigate(Cancelled)
    }

    fun requestRetry() {
        retryEvent.value = UIEvent(Unit)
    }

    fun requestDismiss() {
        dismissEvent.value = UIEvent(Unit)
    }


    /**
     * Each call adds a new subscription to disposables, so repeated calls run concurrently rather
     * than replacing one another.
     */
    fun loadRacesSummary() {
        repository
                .getRacesSummary()
                .subscribeOn(ioScheduler)
                .map { findFixture(it) }
                .flatMap {
                    val race = it.value
                    if (race != null) {
                        // postValue is used because this runs on the ioScheduler thread, not the
                        // main thread.
                        selectedRace.postValue(race)
                        repository
                                .getUserSummary(race.round)
                                .onErrorReturn(this::userSummaryFallback)
                    } else {
                        // With no fixture race, an empty Optional flows on, so pending becomes 0
                        // and the flag is set to false.
                        Single.just(Optional<ElraTecUserSummary?>(null))
                    }
                }
                .onErrorReturn(this::racesErrorFallback)
                .observeOn(uiScheduler)
                .subscribe(this::updateAlreadyPredicted, this::logError)
                .addTo(disposables)
    }

    private fun racesErrorFallback(it: Throwable) = Optional<ElraTecUserSummary?>(null)

    private fun userSummaryFallback(it: Throwable) = Optional<ElraTecUserSummary?>(null)

    private fun updateAlreadyPredicted(it: Optional<ElraTecUserSummary?>) {
        // For example, pending = 2 sets the flag to true, while a missing summary or pending = 0
        // sets it to false.
        val pending = it.value?.pending ?: 0
        userAlreadyPredicted.value = pending != 0
    }

    private fun logError(throwable: Throwable) {
        Timber.e(throwable)
    }

    companion object {
        /**
         * Returns the first race in list order whose status exactly equals "fixture", wrapped in
         * Optional, or an empty Optional when none matches.
         */
        private fun findFixture(races: List<RaceSummaryItem>) =
                Optional(races.firstOrNull { it.status == "fixture" })
    }
}
