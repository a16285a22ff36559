/*
 * Holds the profile form's state as LiveData and saves the profile through ProfileRepository. The
 * fragment pushes input in through onFirstNameChanged, onLastNameChanged, updateFormValid and
 * setAvatarBase64, and reads results back from the LiveData fields. The save runs on ioScheduler,
 * its result is delivered on uiScheduler into saved or error, and the subscription is collected in
 * the inherited disposables.
 */
package auth.address

import analytics.ScreenViewTracker
import androidx.lifecycle.MutableLiveData
import app.profile.sync.ProfileRepository
import app.util2.DisposableViewModel
import io.reactivex.Scheduler
import rxutil.addTo

class CreateProfileViewModel(
    private val profileRepository: ProfileRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val tracker: ScreenViewTracker,
    private val isFullProfile: Boolean) : DisposableViewModel() {


    /**
     * Null until an image is picked; sent unchanged as profilePicture.
     */
    private var avatarBase64: String? = null
    val formValid = MutableLiveData<Boolean>()
    val firstNameError = MutableLiveData<Boolean>()
    val lastNameError = MutableLiveData<Boolean>()
    val saved = MutableLiveData<Unit>()
    val error = MutableLiveData<Throwable>()
    val stepLabel = MutableLiveData<String>()

    init {
        // Set once at construction, for example isFullProfile = true gives "3 OF 3".
        stepLabel.value = if(isFullProfile) "3 OF 3" else "2 OF 2"
    }

    fun onFirstNameChanged(firstName: String) {
        // Only an empty string counts as an error here, so a value of spaces passes this check.
        firstNameError.value = firstName.isEmpty()
    }

    fun onLastNameChanged(lastName: String) {
        lastNameError.value = lastName.isEmpty()
    }

    fun saveProfile(screenName: String, firstName: String, lastName: String) {
        profileRepository.updateUserProfile(
            firstName = firstName.nullIfBlank(),
            lastName = lastName.nullIfBlank(),
            screenName = screenName.nullIfBlank(),
            profilePicture = avatarBase64
        )
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe ({
                // Unit serves only as a signal; observers react to the emission itself.
                saved.value = Unit
            }, {
                error.value = it
            })
            .addTo(disposables)
    }


    fun setAvatarBase64(value: String?) {
        this.avatarBase64 = value
    }


    fun trackCompletion() {
        // Starts screen timing under a fixed screen name; flushTracker ends it.
        tracker.start("Complete ElraTec Account")
    }

    fun flushTracker() {
        tracker.stop()
    }

    fun updateFormValid(firstName: String, lastName: String) {
        // True only when both fields are non-empty, for example ("Ann", "") gives false.
        formValid.value = (
                firstName.isNotEmpty() &&
                        lastName.isNotEmpty())
    }

}
