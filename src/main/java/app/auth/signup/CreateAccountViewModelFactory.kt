/*
 * Supplies CreateAccountViewModel to ViewModelProvider, holding the repositories, schedulers,
 * tracker and flow flag until the provider asks for an instance.
 */
package app.auth.signup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import analytics.ScreenViewTracker
import api.error.AuthRepository
import app.profile.sync.ProfileRepository
import io.reactivex.Scheduler

class CreateAccountViewModelFactory(
        private val authRepository: AuthRepository,
        private val profileRepository: ProfileRepository,
        private val ioScheduler: Scheduler,
        private val uiScheduler: Scheduler,
        private val tracker: ScreenViewTracker,
        private val isAddressFlow: Boolean
) : ViewModelProvider.Factory {
    /**
     * Builds a new view model from the stored values and casts it to the requested type T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
            CreateAccountViewModel(
                    authRepository, profileRepository, ioScheduler, uiScheduler, tracker, isAddressFlow
            ) as T
}
