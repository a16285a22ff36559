/*
 * Subscribes to the repository's loggedIn stream once, at construction, and sends the user to HOME
 * whenever it emits true. Subscription work runs on the I/O scheduler and results arrive on the UI
 * scheduler. The two public methods navigate straight to the sign-in and sign-up screens.
 */
package app.auth

import androidx.lifecycle.ViewModel
import api.error.AuthRepository
import app.session.NavigationTarget
import app.session.Navigator
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

class WelcomeViewModel(
    authRepository: AuthRepository,
    private val navigator: Navigator,
    ioScheduler: Scheduler,
    uiScheduler: Scheduler
): ViewModel() {
    private val disposables = CompositeDisposable()

    private fun onAuthStateChanged(loggedIn: Boolean) {
        // A false emission is ignored, so the user stays on the welcome screen.
        if (loggedIn) {
            navigator.navigate(NavigationTarget.HOME)
        }
    }

    init {
        disposables.add(authRepository
            .loggedIn
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(this::onAuthStateChanged))
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the loggedIn subscription when the view model is destroyed, so navigation stops
        // after that.
        disposables.clear()
    }

    fun navigateToSignIn() {
        navigator.navigate(NavigationTarget.SIGN_IN)
    }

    fun navigateToSignUp() {
        navigator.navigate(NavigationTarget.SIGN_UP)
    }
}
