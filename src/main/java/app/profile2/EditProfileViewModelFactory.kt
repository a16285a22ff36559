/*
 * Builds an EditProfileViewModel from the auth and profile repositories, both schedulers, the
 * navigator and isEditing, which becomes the initial editingState. Every create call returns a new
 * instance cast to T whatever class is requested, so it only serves requests for
 * EditProfileViewModel.
 */
package app.profile2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.error.AuthRepository
import app.profile.sync.ProfileRepository
import app.session.Navigator
import io.reactivex.Scheduler

class EditProfileViewModelFactory(
        private val authRepository: AuthRepository,
        private val profileRepository: ProfileRepository,
        private val ioScheduler: Scheduler,
        private val uiScheduler: Scheduler,
        private val navigator: Navigator,
        private val isEditing: Boolean
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return EditProfileViewModel(authRepository, profileRepository, ioScheduler, uiScheduler, navigator, isEditing) as T
    }
}
