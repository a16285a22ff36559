/*
 * Bridges navigation events to the onboarding activity. Each event from the navigator's stream,
 * and each event passed to navigateTo, is wrapped in a UIEvent and set on a single LiveData. The
 * navigator subscription lasts from construction until onCleared disposes it.
 */
package com.cysanix.isg.predictor.ui.start

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.predictor.Ended
import app.predictor.NavigationEvent
import app.predictor.Navigator
import app.predictor.OnboardingPrefs
import ui.event.UIEvent
import io.reactivex.disposables.CompositeDisposable
import rxutil.addTo

class OnBoardingViewModel(
    private val navigator: Navigator,
    private val prefsManager: OnboardingPrefs
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val mutableEvents = MutableLiveData<UIEvent<NavigationEvent>>()

    val events: LiveData<UIEvent<NavigationEvent>> = mutableEvents

    init {
        subscribeToNavigation()
    }

    private fun subscribeToNavigation() {
        navigator.navigationEvents().subscribe { event ->
            postNavigationEvent(event)
        }.addTo(disposables)
    }

    private fun postNavigationEvent(event: NavigationEvent) {
        // Assigning value rather than posting it means the navigator must emit on the main thread,
        // because LiveData throws otherwise.
        mutableEvents.value = UIEvent(event)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun completeOnboarding() = navigator.navigate(Ended)
    /**
     * The activity calls this when Ended arrives, before it opens MainActivity.
     */
    fun markOnboardingSeen() = prefsManager.markStarted()

    fun navigateTo(navigationEvent: NavigationEvent) {
        mutableEvents.value = UIEvent(navigationEvent)
    }
}
