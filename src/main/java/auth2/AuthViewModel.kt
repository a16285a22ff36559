/*
 * Loads profile and contact-preference data from ProfileRepository and reports the results as
 * LiveData for AuthFragment. Each call subscribes on the IO scheduler, posts on the UI scheduler
 * and adds its subscription to disposables. Failures are logged and posted to errorState as
 * UIEvent. loadUserProfile feeds profileCompleteState, checkClientPreferences feeds signInState
 * and caches the preferences, and updateClientConsent feeds clientState.
 */
package auth2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.profile.sync.ProfileRepository
import app.util.Logger
import app.util2.DisposableViewModel
import com.cysanix.fs.profile.domain.ClientContactPreferences
import com.cysanix.fs.profile.domain.UserProfile
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import ui.event.UIEvent

class AuthViewModel(
    private val profileRepository: ProfileRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : DisposableViewModel() {

    /**
     * Caches the list from the last successful checkClientPreferences call; it stays empty until
     * then.
     */
    private var contactPreferences: List<ClientContactPreferences> = emptyList()

    val signInState = MutableLiveData<Boolean>()
    private val userProfile = MutableLiveData<UserProfile>()
    val profileCompleteState = MutableLiveData<UIEvent<Boolean>>()
    val errorState = MutableLiveData<UIEvent<Throwable>>()

    val clientState = MutableLiveData<String>()

    /**
     * Returns the first cached preference whose client matches, or null if none matches or nothing
     * has loaded yet.
     */
    fun findPreferencesForClient(client: String): ClientContactPreferences? {
        return contactPreferences.filter { it.client == client }.firstOrNull()
    }

    /**
     * On success this posts to signInState; on failure it posts to errorState, and signInState is
     * left unchanged.
     */
    fun checkClientPreferences(belraLinClientId: String, elraTecClientId: String) {
        profileRepository
            .getContactPreferences(belraLinClientId, elraTecClientId)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribeBy(
                onSuccess = { preferences ->

                    contactPreferences = preferences

                    // True when every preference belongs to one of the two clients and is set.
                    val signedIn = preferences.all {
                        (it.client == elraTecClientId || it.client == belraLinClientId) && it.preferences.set
                    }

                    signInState.value = signedIn
                },
                onError = {
                    Logger.e(it)
                    errorState.value = UIEvent(it)
                }
            ).addTo(disposables)
    }

    /**
     * profileCompleteState carries true when the profile is incomplete.
     */
    fun loadUserProfile() {
        profileRepository
            .getUserProfile()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribeBy(
                onSuccess = { profile ->

                    // We always have a profile in which case, propagate this to the livedata.
                    userProfile.value = profile

                    val hasFirstName = !profile.firstName.isNullOrBlank()
                    val hasLastName = !profile.lastName.isNullOrBlank()

                    // The profile is complete if we have a name.
                    val profileComplete = hasFirstName && hasLastName

                    profileCompleteState.value = UIEvent(!profileComplete)
                },
                onError = {
                    Logger.e(it)
                    errorState.value = UIEvent(it)
                }
            ).addTo(disposables)
    }

    /**
     * A null id does nothing. clientState is set only after the save completes, and failures are
     * logged and posted to errorState.
     */
    fun updateClientConsent(clientId: String?, consent: Boolean) {
        if (clientId == null) {
            return
        }
        profileRepository.setContactPreferences(consent, clientId, null)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribeBy(
                onError = {
                    Logger.e(it)
                    errorState.value = UIEvent(it)
                },
                onComplete = {
                    clientState.value = clientId
                }
            )
            .addTo(disposables)
    }

    class ViewModelFactory(
        private val profileRepository: ProfileRepository,
        private val ioScheduler: Scheduler,
        private val uiScheduler: Scheduler

    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * modelClass is ignored, so this always builds an AuthViewModel and casts it to T without
         * a check.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return AuthViewModel(
                profileRepository,
                ioScheduler,
                uiScheduler
            ) as T
        }
    }
}
