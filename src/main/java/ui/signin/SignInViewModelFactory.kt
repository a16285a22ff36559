package ui.signin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import analytics.ScreenViewTracker
import api.error.AuthRepository
import io.reactivex.Scheduler

internal class SignInViewModelFactory(
    private val authRepository: AuthRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val tracker: ScreenViewTracker
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored; every request gets a SignInViewModel through an unchecked cast.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SignInViewModel(authRepository, ioScheduler, uiScheduler, tracker) as T
    }
}
