/*
 * Connects several Rx event streams to LiveData for the main screen and turns open requests into
 * navigator destinations. At construction it subscribes to navigator events, top-bar
 * notifications, in-app navigation targets and sign-in state. The first three wrap each emitted
 * value in a UIEvent on the matching LiveData. Sign-in changes drive side work: after sign-in,
 * cached answers are posted and then cleared, and after sign-out stored leagues are cleared. Every
 * subscription goes into one CompositeDisposable cleared in onCleared, and the last bottom-nav
 * index is kept so getTransitionType can choose an animation direction.
 */
package com.cysanix.isg.predictor.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.error.AuthRepository
import com.cysanix.isg.predictor.data.PredictorRepository
import com.cysanix.isg.predictor.data.db.LeaguesDao
import com.cysanix.isg.predictor.data.domain.AnswerBody
import app.predictor.Cancelled
import app.predictor.Closed
import app.predictor.Indexed
import app.predictor.Loading
import app.predictor.NavigationEvent
import app.predictor.Navigator
import app.predictor.Offline
import app.predictor.OnboardingPrefs as OnboardingPreferences
import app.predictor.Refreshing
import app.predictor.Refreshing2
import app.predictor.Resolved
import app.predictor.ScreenTransition
import app.predictor.Selected
import app.predictor.TopBarConfig
import app.predictor.AppState as TopBarNotifier
import ui.event.UIEvent
import app.session.Navigator as InAppNavigator
import app.session.NavigationTarget
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import logging.Logger

class MainViewModel(
    private val navigator: Navigator,
    private val elraTecNavigator: InAppNavigator,
    private val prefsManager: OnboardingPreferences,
    private val authRepository: AuthRepository,
    private val predictorRepository: PredictorRepository,
    private val topBarNotifier: TopBarNotifier,
    private val leaguesDao: LeaguesDao,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : ViewModel() {

    /**
     * Fed both by the navigator stream and by notifyNavigationEventRequested, so the observer sees
     * one merged sequence of events.
     */
    private val _navigationEvents = MutableLiveData<UIEvent<NavigationEvent>>()
    val navigationEvents: LiveData<UIEvent<NavigationEvent>> = _navigationEvents

    private val _topBarEvents = MutableLiveData<UIEvent<TopBarConfig>>()
    val topBarEvents: LiveData<UIEvent<TopBarConfig>> = _topBarEvents

    private val _elraTecNavigationEvents = MutableLiveData<UIEvent<NavigationTarget>>()
    val elraTecNavigationEvents: LiveData<UIEvent<NavigationTarget>> = _elraTecNavigationEvents

    private val _title = MutableLiveData<UIEvent<String?>>()
    val title: LiveData<UIEvent<String?>> = _title

    /**
     * -1 means no tab has been recorded yet, which getTransitionType treats as a first show and
     * answers with FADE_IN.
     */
    private var currentBottomNavIndex = -1

    private val disposables = CompositeDisposable()

    init {
        subscribeToNavigationEvents()
        subscribeToTopBarEvents()
        subscribeToElraTecEvents()
        subscribeToSignInState()
    }

    private fun subscribeToNavigationEvents() {
        // No scheduler is applied here or in the top-bar and in-app subscriptions, and LiveData
        // setValue must run on the main thread, so these streams must emit there.
        navigator.onNavigationEvents()
            .subscribe { onNavigationEventRequested(it) }
            .addTo(disposables)
    }

    private fun onNavigationEventRequested(event: NavigationEvent) {
        _navigationEvents.value = UIEvent(event)
    }

    private fun subscribeToTopBarEvents() {
        topBarNotifier.onNotifyEvents()
            .subscribe { onTopBarEventRequested(it) }
            .addTo(disposables)
    }

    private fun onTopBarEventRequested(event: TopBarConfig) {
        _topBarEvents.value = UIEvent(event)
    }

    /**
     * doOnComplete sits before observeOn, so the cache is cleared on the IO side before onComplete
     * navigates to Loading on the UI scheduler. On error the cache is kept and only logged, so the
     * answers are posted again on the next sign-in emission.
     */
    private fun postCachedAnswers(answers: List<AnswerBody>) {
        predictorRepository.postAnswers(answers)
            .doOnComplete { clearCachedAnswers() }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribeBy(
                onError = { Logger.e(it) },
                onComplete = { navigator.navigate(Loading) }
            )
            .addTo(disposables)
    }

    private fun clearCachedAnswers() {
        predictorRepository.clearCache()
    }

    private fun clearLeagues() {
        // fromCallable moves the DAO delete onto the IO scheduler; the Unit it yields is ignored.
        Single.fromCallable(::clearLeaguesInternal)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe()
            .addTo(disposables)
    }

    private fun clearLeaguesInternal() {
        leaguesDao.clearLeagues()
    }

    // The url has the form "<section>" or "<section>_<index>"
    private fun onOpenUrl(url: String) {
        // For example, "results_3" splits into ["results", "3"], giving id "results" and index 3,
        // which leads to Selected(3, null, true). A non-numeric index such as "results_x" gives
        // null and leads to Refreshing2. Any parts after the second are ignored.
        val segments = url.split("_")
        val urlId = segments.firstOrNull()?.trim()
        val urlIndex = segments.getOrNull(1)?.toIntOrNull()

        when {
            urlId == "leagues" -> navigator.navigate(Closed)
            urlId == "account" -> navigator.navigate(Refreshing)
            urlId == "questions" -> navigator.navigate(Cancelled)
            // "summary" without a usable index matches no branch and falls through to Resolved.
            urlId == "summary" && urlIndex != null -> navigator.navigate(Indexed(urlIndex))
            urlId == "results" && urlIndex == null -> navigator.navigate(Refreshing2)
            urlId == "results" && urlIndex != null -> navigator.navigate(Selected(urlIndex, null, true))
            else -> navigator.navigate(Resolved)
        }
        // Set after navigating, with the trimmed section name, even when the else branch ran; it
        // is null only if the url split gave no first part.
        _title.value = UIEvent(urlId)
    }

    private fun subscribeToSignInState() {
        authRepository.loggedIn
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe { onLoggedInStateChanged(it) }
            .addTo(disposables)
    }

    /**
     * Runs on the UI scheduler because of observeOn above, so getCachedAnswers is read there. An
     * empty cache posts nothing and does not navigate.
     */
    private fun onLoggedInStateChanged(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            val cachedAnswers = predictorRepository.getCachedAnswers()
            if (cachedAnswers.isNotEmpty()) {
                postCachedAnswers(cachedAnswers)
            }
        } else {
            clearLeagues()
        }
    }

    private fun subscribeToElraTecEvents() {
        elraTecNavigator.getEvents()
            .subscribe { onElraTecEventRequested(it) }
            .addTo(disposables)
    }

    private fun onElraTecEventRequested(event: NavigationTarget) {
        _elraTecNavigationEvents.value = UIEvent(event)
    }

    fun notifyNavigationEventRequested(event: NavigationEvent) {
        _navigationEvents.value = UIEvent(event)
    }

    fun setCurrentBottomNavIndex(index: Int) {
        currentBottomNavIndex = index
    }

    /**
     * Disposes every Rx subscription made in init and in postCachedAnswers and clearLeagues, so no
     * callback reaches the LiveData after the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * This compares against the stored index but does not update it; callers must call
     * setCurrentBottomNavIndex afterwards. For example, going from 2 to 0 gives ENTER_FROM_LEFT,
     * going from 0 to 2 gives ENTER_FROM_RIGHT, and going from 1 to 1 gives FADE_IN.
     */
    fun getTransitionType(newBottomNavIndex: Int): ScreenTransition {
        return when {
            currentBottomNavIndex == -1 -> ScreenTransition.FADE_IN
            currentBottomNavIndex > newBottomNavIndex -> ScreenTransition.ENTER_FROM_LEFT
            currentBottomNavIndex < newBottomNavIndex -> ScreenTransition.ENTER_FROM_RIGHT
            else -> ScreenTransition.FADE_IN
        }
    }

    fun onOpenRequested(url: String?) {
        // Language selection takes precedence over any requested url: the first-run language
        // screen shows until a language is saved.
        if (!prefsManager.isLanguageSelected()) {
            navigator.navigate(Offline)
        } else if (url != null) {
            onOpenUrl(url)
        } else {
            navigator.navigate(Resolved)
        }
    }
}
