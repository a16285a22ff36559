/*
 * Backs the profile screen: it loads the user profile into profileData, tracks the empty state of
 * the name fields, and saves the edited fields through ProfileRepository. Saving reports to
 * successEvent or errorData. All repository work runs on ioScheduler, and results are delivered on
 * uiScheduler before they touch LiveData. Both subscriptions are held in disposables until
 * onCleared. Gender and avatar are kept as fields between calls and included when saving.
 */
package app.profile2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.error.AuthRepository
import app.profile.sync.ProfileRepository
import app.session.NavigationTarget
import app.session.Navigator
import app.util2.toFormattedString
import auth.address.nullIfBlank
import com.cysanix.fs.profile.domain.UserProfile
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class EditProfileViewModel(
        private val authRepository: AuthRepository,
        private val profileRepository: ProfileRepository,
        private val ioScheduler: Scheduler,
        private val uiScheduler: Scheduler,
        private val navigator: Navigator,
        private val isEditing: Boolean
) : ViewModel() {

    private val profileData = MutableLiveData<UserProfile>()
    private val errorData = MutableLiveData<Throwable>()
    private val firstNameEmpty = MutableLiveData<Boolean>()
    private val lastNameEmpty = MutableLiveData<Boolean>()
    private val successEvent = MutableLiveData<Unit>()
    /**
     * Starts from the isEditing flag given to the factory. Nothing in this class changes it
     * afterwards.
     */
    private val editingState =  MutableLiveData<Boolean>()

    private val disposables = CompositeDisposable()

    /**
     * Filled from the loaded profile or by setGender. A save without either sends null.
     */
    private var gender: String? = null
    private var avatar: String? = null

    init {
        editingState.value = isEditing
    }

    fun validateFirstName(firstName: String) {
        firstNameEmpty.value = firstName.isEmpty()
    }

    fun validateLastName(lastName: String) {
        lastNameEmpty.value = lastName.isEmpty()
    }

    fun openEditEmail() {
        navigator.navigate(NavigationTarget.EDIT_EMAIL)
    }

    fun openEditPassword() {
        navigator.navigate(NavigationTarget.EDIT_PASSWORD)
    }

    fun setGender(gender: String) {
        this.gender = gender
    }

    fun setAvatar(avatar: String?) {
        this.avatar = avatar
    }

    /**
     * The logout target is navigated to before home, and both follow authRepository.logout().
     */
    fun logout() {
        authRepository.logout()

        navigator.navigate(NavigationTarget.LOGOUT)
        navigator.navigate(NavigationTarget.HOME)
    }

    fun saveProfile(
            screenName: String,
            firstName: String,
            lastName: String,
            dob: String,
            line1: String,
            line2: String,
            town: String,
            county: String,
            postcode: String,
            country: String?
    ) {
        // The dob text is parsed as "dd MMMM yyyy" and rewritten in ISO-like form. The 'Z' is a
        // literal and parsing uses the default time zone, so "01 March 1990" becomes midnight
        // local time with a Z suffix. Unparsable text gives a null birthDate.
        val dateOfBirth = convertDate(dob, "dd MMMM yyyy", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

        val disposable = profileRepository.updateUserProfile(
                firstName = firstName,
                lastName = lastName,
                screenName = screenName,
                birthDate = dateOfBirth,
                gender = gender,
                address1 = line1.nullIfBlank(),
                address2 = line2.nullIfBlank(),
                town = town.nullIfBlank(),
                region = county.nullIfBlank(),
                country = country?.nullIfBlank(),
                postcode = postcode.nullIfBlank(),
                profilePicture = avatar
        )
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(::onSaveSuccess, ::onSaveError)

        disposables.add(disposable)
    }

    fun loadProfile() {
        val disposable = profileRepository.getUserProfile()
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(::onProfileLoaded, ::onProfileError)

        disposables.add(disposable)
    }

    private fun onProfileLoaded(userProfile: UserProfile) {
        // Keeping the loaded gender lets a later save resend it when setGender is never called.
        gender = userProfile.gender
        profileData.value = userProfile

    }

    private fun onProfileError(error: Throwable) {
        errorData.value = error
    }

    private fun onSaveSuccess() {
        successEvent.value = Unit
    }

    private fun onSaveError(error: Throwable) {
        errorData.value = error
    }

    fun getDobCalendar(): Calendar {
        // Falls back to the current date when no profile has loaded yet, dob is null, or dob fails
        // to parse.
        return parseDate(profileData.value?.dob, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                ?: Calendar.getInstance()
    }

    fun convertDate(date: String?, inputPattern: String, outputPattern: String): String? {
        if(date == null)return null
        // Null when parsing fails, because parseDate returns null on ParseException.
        return parseDate(date, inputPattern)?.time?.let { it.toFormattedString(outputPattern) }
    }

    fun parseDate(value: String?, pattern: String): Calendar? {
        if(value == null)return null
        return try {
            val sdf = SimpleDateFormat(pattern, Locale.getDefault())
                    .apply { timeZone = TimeZone.getTimeZone(TimeZone.getDefault().id) }
            val date = sdf.parse(value)
            Calendar.getInstance().apply { time = date }
        } catch (e: ParseException) {
            Timber.e(e)
            null
        }
    }

    fun formatDate(year: Int, month: Int, day: Int, pattern: String = "dd MMMM yyyy"): String {
        val calendar = Calendar.getInstance()
        // Month is zero-based as in Calendar, so (1990, 2, 1) is 1 March 1990. The hour and minute
        // keep their current values, but the default pattern shows only the date.
        calendar.set(year, month, day)
        return calendar.time.toFormattedString(pattern)
    }

    fun getSuccessEvent(): MutableLiveData<Unit> {
        return successEvent
    }

    fun getProfileData(): MutableLiveData<UserProfile> {
        return profileData
    }

    fun getErrorData(): MutableLiveData<Throwable>{
        return errorData
    }

    fun getGender(): String? {
        return gender
    }

    fun getEditingState(): MutableLiveData<Boolean>{
        return editingState
    }

    fun getFirstNameEmpty(): MutableLiveData<Boolean>{
        return firstNameEmpty
    }
    fun getLastNameEmpty(): MutableLiveData<Boolean>{
        return lastNameEmpty
    }

    override fun onCleared() {
        // Clearing disposes any pending load or save, so their callbacks no longer write to
        // LiveData after the view model is gone.
        disposables.clear()
        super.onCleared()
    }
}
