/*
 * Supplies WelcomeViewModel instances to ViewModelProvider, built from the four dependencies this
 * factory holds. It returns a WelcomeViewModel, cast to T, for whatever class is requested.
 */
package app.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.error.AuthRepository
import app.session.Navigator
import io.reactivex.Scheduler

class WelcomeViewModelFactory(
    private val authRepository: AuthRepository,
    private val navigator: Navigator,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return WelcomeViewModel(authRepository, navigator, ioScheduler, uiScheduler) as T
    }
}
