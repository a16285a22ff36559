package ui.password

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import analytics.ScreenViewTracker
import api.error.AuthRepository
import io.reactivex.Scheduler

class PasswordChangeViewModelFactory(
    private val authRepository: AuthRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val tracker: ScreenViewTracker
) : ViewModelProvider.Factory {
    /**
     * Ignores modelClass and always builds PasswordChangeViewModel, so it only suits requests for
     * that class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PasswordChangeViewModel(
            authRepository,
            ioScheduler,
            uiScheduler,
            tracker
        ) as T
    }
}
