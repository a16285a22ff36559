/*
 * Drives the sign-up screen. Field callbacks update LiveData that the view observes, and signUp
 * registers the account through authRepository. When isAddressFlow is true, a successful
 * registration is followed by a profile update with the chosen birth date, gender and country
 * before navigation; otherwise navigation comes right after registration. Both network calls run
 * on ioScheduler, deliver on uiScheduler and are held in one CompositeDisposable that onCleared
 * releases.
 */
package app.auth.signup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.ScreenViewTracker
import api.error.AuthRepository
import app.profile.sync.ProfileRepository
import app.util2.formatDate
import logging.Logger
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import ui.event.UIEvent
import ui.gender.FormUtils

class CreateAccountViewModel(
    private val authRepository: AuthRepository,
    private val profileRepository: ProfileRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val screenTracker: ScreenViewTracker,
    private val isAddressFlow: Boolean
) : ViewModel() {
    /**
     * Holds both Rx subscriptions so onCleared can cancel them together.
     */
    private val disposables = CompositeDisposable()
    val emailInvalid = MutableLiveData<Boolean>()
    val passwordInvalid = MutableLiveData<Boolean>()
    val formValid = MutableLiveData<Boolean>()
    val addressEnabled: MutableLiveData<Boolean> = MutableLiveData()
    val navigationEvent = MutableLiveData<UIEvent<ProfileStep>>()
    val errorEvent = MutableLiveData<Throwable>()
    val birthDate = MutableLiveData<DateFields>()
    val gender = MutableLiveData<String>()
    val birthdayLabel = MutableLiveData<String>()
    /**
     * Null until onDateSet runs, and createProfile then sends no birth date.
     */
    var selectedCalendar: Calendar? = null
        private set

    init {
        // Step counter text; the address flow has one more step.
        birthdayLabel.value = if (isAddressFlow) "1 OF 3" else "1 OF 2"
        addressEnabled.value = isAddressFlow
    }

    fun trackCreateAccountScreen() {
        screenTracker.start("Create Rallypoint Account")
    }

    fun onCloseScreen() {
        screenTracker.stop()
    }

    fun onDateSet(year: Int, month: Int, dayOfMonth: Int) {
        Calendar.getInstance().let {
            // Calls Calendar.set(year, month, dayOfMonth), where month is zero-based, so
            // onDateSet(1990, 0, 15) means 15 January 1990; the time of day stays at the current
            // moment.
            it[year, month] = dayOfMonth
            selectedCalendar = it
            birthDate.value = DateFields(
                 year = year.toString(),
                 month = formatDate(it.time, "MMMM"),
                 day = dayOfMonth.toString(),
             )
        }
    }

    fun onEmailChanged(email: String) {
        emailInvalid.value = !FormUtils.isValidEmail(email)
    }

    fun onPasswordChanged(password: String) {
        passwordInvalid.value = !FormUtils.isValidPassword(password)
    }

    fun onGenderChanged(gender: String) {
        this.gender.value = gender
    }

    fun validateForm(email: String, password: String, country: String?) {
        if (isAddressFlow) {
            // With the address step enabled a non-blank country is required
            formValid.value =
                FormUtils.isValidEmail(email) &&
                    FormUtils.isValidPassword(password) &&
                    !country.isNullOrBlank()
        } else {
            // Outside the address flow the country argument plays no part.
            formValid.value =
                FormUtils.isValidEmail(email) &&
                    FormUtils.isValidPassword(password)
        }
    }

    /**
     * Callbacks run on uiScheduler, where the LiveData values are set. A registration failure goes
     * to errorEvent and no navigation happens.
     */
    fun signUp(email: String, password: String, country: String?) {
        disposables.add(
            authRepository.register(email, password)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                    {
                        // In the address flow the profile is written before navigation happens.
                        // Otherwise navigation is immediate and country is ignored.
                        if (isAddressFlow) {
                            createProfile(country)
                        } else {
                            navigateToCreateProfile()
                        }
                    },
                    { errorEvent.value = it }
                )
        )
    }

    private fun createProfile(country: String?) {
        // Formats the whole picked timestamp, including the time of day that onDateSet kept from
        // the current moment.
        val birthDate = selectedCalendar?.time?.let {
            formatDate(it, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        }
        disposables.add(
            profileRepository.updateUserProfile(
                birthDate = birthDate,
                country = country,
                gender = gender.value,
            ).subscribeOn(ioScheduler).observeOn(uiScheduler)
                .subscribe(
                    { navigateToCreateProfile() },
                    {
                        // A failed profile update is only logged, and the user still moves on to
                        // the next step.
                        Logger.w(it)
                        navigateToCreateProfile()
                    }
                )
        )
    }

    private fun navigateToCreateProfile() {
        // The step matches the flow, so the address step is reached only when isAddressFlow is
        // true.
        navigationEvent.value = if (isAddressFlow) {
            UIEvent(ProfileStep.CREATE_PROFILE_ADDRESS)
        } else {
            UIEvent(ProfileStep.CREATE_PROFILE)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels any pending registration or profile call so its callbacks no longer touch the
        // LiveData.
        disposables.dispose()
    }
}
