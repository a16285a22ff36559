/*
 * Builds LoginViewModel for ViewModelProvider from the repository, schedulers and tracker it was
 * given. create ignores modelClass and always returns a LoginViewModel, cast unchecked to T.
 */
package app.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import analytics.ScreenViewTracker
import io.reactivex.Scheduler
import api.error.AuthRepository

class LoginViewModelFactory(
    private val authRepository: AuthRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val tracker: ScreenViewTracker
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return LoginViewModel(
            authRepository,
            ioScheduler,
            uiScheduler,
            tracker
        ) as T
    }
}
