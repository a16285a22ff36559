/*
 * Decides at startup where the app goes: it refreshes the auth session when the client asks for
 * it, then emits NavigateToMain if the onboarding prefs report a start and NeedsOnboarding
 * otherwise. This runs once, in init, on the main dispatcher.
 */
package com.cysanix.isg.predictor.ui.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.AuthConfig
import app.predictor.OnboardingPrefs
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.util2.CoroutineDispatchers

class SplashViewModel(
    private val prefsManager: OnboardingPrefs,
    private val dispatcher: CoroutineDispatchers
) : ViewModel() {

    private val events = MutableSharedFlow<Event>()
    val eventFlow: SharedFlow<Event> = events.asSharedFlow()

    init {
        viewModelScope.launch(dispatcher.main) {
            refreshSession()
            if (prefsManager.hasStarted()) {
                events.emit(Event.NavigateToMain)
            } else {
                events.emit(Event.NeedsOnboarding)
            }
        }
    }

    private fun refreshSession() {
        // The refresh runs inline in the launched coroutine, so the event is emitted only after it
        // returns.
        if (AuthConfig.client().shouldRefresh()) {
            AuthConfig.client().refresh()
        }
    }

    sealed interface Event {
        object NavigateToMain : Event
        object NeedsOnboarding : Event
    }
}
