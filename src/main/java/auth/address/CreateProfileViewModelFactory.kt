/*
 * Supplies ViewModelProvider with a CreateProfileViewModel built from the dependencies and flag
 * held here.
 */
package auth.address

import analytics.ScreenViewTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.profile.sync.ProfileRepository
import io.reactivex.Scheduler

class CreateProfileViewModelFactory(
    private val profileRepository: ProfileRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val tracker: ScreenViewTracker,
    private val isFullProfile: Boolean) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass and casts a new CreateProfileViewModel to T, whichever class was
        // requested.
        return CreateProfileViewModel(profileRepository, ioScheduler, uiScheduler, tracker, isFullProfile) as T
    }
}
