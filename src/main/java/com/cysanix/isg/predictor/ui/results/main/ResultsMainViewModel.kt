/*
 * Loads the main results list by combining the race list, the signed-in user's summary and the
 * question set into one item per race, and exposes the screen state the view binds to. A call to
 * loadResults zips the three repository calls, maps them through buildResults and
 * buildResultItems, and posts loading, error or normal state as it goes. It sets results on
 * uiScheduler once all three calls have succeeded. From construction the view model also forwards
 * navigator events to events and leaves the screen when the auth state reports a logout. All
 * subscriptions share disposables, which is disposed in onCleared.
 */
package com.cysanix.isg.predictor.ui.results.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.predictor.Dismissed
import app.predictor.Failure as ErrorState
import app.predictor.Idle as NormalState
import app.predictor.LoadingState
import app.predictor.Navigator
import app.predictor.NavigationEvent
import app.predictor.Optional
import app.predictor.ScreenState
import app.predictor.Selected
import app.predictor.wrap
import app.predictor2.ElraTecUser
import api.error.AuthRepository
import ui.event.UIEvent
import com.cysanix.isg.predictor.data.MatchCentreRepository
import com.cysanix.isg.predictor.data.PredictorRepository
import com.cysanix.isg.predictor.data.domain.MatchCentreRace
import com.cysanix.isg.predictor.data.domain.QuestionResponse
import com.cysanix.isg.predictor.data.item.MainResultItem
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import java.util.concurrent.TimeUnit

class ResultsMainViewModel(
    private val navigator: Navigator,
    private val matchCentreRepository: MatchCentreRepository,
    private val predictorRepository: PredictorRepository,
    private val authRepository: AuthRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : ViewModel() {

    /**
     * Set on uiScheduler after a successful load, with one item per race in the order the
     * repository returned them.
     */
    val results = MutableLiveData<List<MainResultItem>>()
    val events = MutableLiveData<UIEvent<NavigationEvent>>()

    private val loading = MutableLiveData<Boolean>()

    private val disposables = CompositeDisposable()

    private val viewState = MutableLiveData<ScreenState>()
    /**
     * The view binds these flags, not viewState itself; each one is recomputed whenever viewState
     * changes.
     */
    val normalState: LiveData<Boolean> = Transformations.map(viewState) { it == NormalState }
    val loadingState: LiveData<Boolean> = Transformations.map(viewState) { it == LoadingState }
    val errorState: LiveData<Boolean> = Transformations.map(viewState) { it is ErrorState }

    init {
        observeNavigationEvents()
        observeAuthState()
    }

    /**
     * The state helpers use postValue so they can run off the main thread; doOnSuccess and
     * doOnError run after the delay in loadResults, on RxJava's computation scheduler.
     */
    private fun showLoading(disposable: Disposable) {
        viewState.postValue(LoadingState)
    }

    private fun showError(throwable: Throwable) {
        viewState.postValue(ErrorState(throwable))
    }

    private fun showResults(results: List<MainResultItem>) {
        viewState.postValue(NormalState)
    }

    private fun buildResultItems(
        races: List<MatchCentreRace>,
        user: ElraTecUser?,
        questionCount: Int
    ): List<MainResultItem> {
        return races.map {
            // Summary rounds are keyed by the round number as a string, so round 3 looks up "3"; a
            // null user or a missing round falls back to "0/N".
            val correctForRound = user?.summary?.rounds?.get("${it.round}")
            val correctAnswers = correctForRound?.let {
                "${it.correct}/$questionCount"
            } ?: "0/$questionCount"
            // Only a status of exactly "fixture" (a race still to come) is disabled; the
            // comparison is case-sensitive.
            val isDisabled = "fixture" == it.status
            MainResultItem(it.id, it.country, it.fullName, correctAnswers, it.round, isDisabled)
        }
    }

    /**
     * Wrapping lets the summary pass through Single.zip as a possibly empty value, since a Single
     * cannot emit null.
     */
    private fun mapSummary(it: ElraTecUser): Optional<ElraTecUser?> {
        return it.wrap<ElraTecUser?>()
    }

    /**
     * Any summary failure becomes an empty Optional so the zip still completes and every race
     * shows zero correct. A failure of races or questions still fails the whole load.
     */
    private fun emptySummary(it: Throwable): Optional<ElraTecUser?> {
        return Optional(null)
    }

    private fun buildResults(
        results: List<MatchCentreRace>,
        summary: Optional<ElraTecUser?>,
        questions: QuestionResponse
    ): List<MainResultItem> {
        // The number of questions in questions.data is the denominator for every race; with 10
        // questions and 4 correct, a race shows "4/10".
        return buildResultItems(results, summary.value, questions.data.size)
    }

    fun openCountry(index: Int, country: String) {
        navigator.navigate(Selected(index, country))
    }

    private fun postEvent(event: NavigationEvent) {
        // setValue must run on the main thread; wrapping in UIEvent lets the view handle each
        // navigation once.
        events.value = UIEvent(event)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    private fun observeNavigationEvents() {
        navigator.onNavigationEvents().subscribe { it ->
            postEvent(it)
        }.addTo(disposables)
    }

    private fun observeAuthState() {
        // Auth errors are only logged; a false value sends the Dismissed navigation.
        authRepository.loggedIn
            .subscribeBy(
                onError = { Timber.e(it) },
                onNext = {
                    loading.value = it
                    if (!it) {
                        navigator.navigate(Dismissed)
                    }
                })
            .addTo(disposables)
    }

    fun loadResults() {
        // Each call starts a new load held in disposables. A success reaches the hooks 200 ms
        // after the zip emits, while an error passes without delay. State is posted before
        // observeOn, and results are set on uiScheduler.
        Single.zip(
            matchCentreRepository.getRaces(),
            predictorRepository.getUserSummary().map(::mapSummary).onErrorReturn(::emptySummary),
            predictorRepository.getQuestions(),
            Function3(::buildResults)
        )
            .delay(200, TimeUnit.MILLISECONDS)
            .subscribeOn(ioScheduler)
            .doOnSubscribe(::showLoading)
            .doOnError(::showError)
            .doOnSuccess(::showResults)
            .observeOn(uiScheduler)
            .subscribeBy(onError = { Timber.e(it) }, onSuccess = { results.value = it })
            .addTo(disposables)
    }
}
