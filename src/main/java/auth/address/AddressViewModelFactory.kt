/*
 * Builds AddressViewModel from a repository and two schedulers supplied by the caller, so the
 * threading can be chosen outside the view model.
 */
package auth.address

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Scheduler
import app.profile.sync.ProfileRepository

internal class AddressViewModelFactory(
    private val profileRepository: ProfileRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Every requested class gets an AddressViewModel; the cast is unchecked.
        @Suppress("UNCHECKED_CAST")
        return AddressViewModel(profileRepository,
            ioScheduler,
            uiScheduler) as T
    }
}
