/*
 * Builds ResetPasswordViewModel from the repository, schedulers and tracker it was given, so that
 * ViewModelProvider can create a model that needs constructor arguments.
 */
package app.resetpassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import analytics.ScreenViewTracker
import api.error.AuthRepository
import io.reactivex.Scheduler

class ViewModelFactory(private val authRepository: AuthRepository,
                       private val ioScheduler: Scheduler,
                       private val uiScheduler: Scheduler,
                       private val tracker: ScreenViewTracker): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel = ResetPasswordViewModel(authRepository, ioScheduler, uiScheduler, tracker)
        // The cast is unchecked: the same model type is returned whatever modelClass asks for.
        return viewModel as T
    }
}
