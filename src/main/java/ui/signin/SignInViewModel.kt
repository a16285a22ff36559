package ui.signin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.ScreenViewTracker
import api.error.AuthRepository
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import ui.gender.FormUtils

internal class SignInViewModel(
    private val authRepository: AuthRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val tracker: ScreenViewTracker
) : ViewModel() {

    /**
     * True here means the email failed validation, not that it is valid. The same holds for
     * passwordValidLiveData.
     */
    private val emailValidLiveData = MutableLiveData<Boolean?>()

    private val passwordValidLiveData = MutableLiveData<Boolean?>()

    /**
     * LiveData redelivers its last value to new observers, so a recreated view sees an earlier
     * success again.
     */
    private val signInSuccessLiveData = MutableLiveData<Unit>()

    private val errorLiveData = MutableLiveData<Throwable>()

    private val formValidLiveData = MutableLiveData<Boolean>()

    private val disposables = CompositeDisposable()

    fun getEmailValidLiveData(): MutableLiveData<Boolean?> = emailValidLiveData

    fun getFormValidLiveData(): MutableLiveData<Boolean> = formValidLiveData

    fun getPasswordValidLiveData(): MutableLiveData<Boolean?> = passwordValidLiveData

    fun getErrorLiveData(): MutableLiveData<Throwable> = errorLiveData

    fun getSignInSuccessLiveData(): MutableLiveData<Unit> = signInSuccessLiveData


    fun validateEmail(email: String) {
        emailValidLiveData.value = !FormUtils.isValidEmail(email)
    }

    fun validatePassword(password: String) {
        passwordValidLiveData.value = !FormUtils.isValidPassword(password)
    }

    /**
     * Login runs on ioScheduler. Results arrive on uiScheduler, where setting value is allowed.
     */
    fun signIn(email: String, password: String) {
        disposables.add(authRepository
            .login(email, password)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ onSignInSuccess() }, ::onSignInError))
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun trackScreenView() {
        tracker.start("ElraTec Sign In")
    }

    fun stopTracking() {
        tracker.stop()
    }


    /**
     * True only when both fields pass. For example, a valid email with an invalid password gives
     * false.
     */
    fun updateFormValid(email: String, password: String) {
        val emailValid = FormUtils.isValidEmail(email)
        val passwordValid = FormUtils.isValidPassword(password)
        formValidLiveData.value = emailValid && passwordValid
    }

    private fun onSignInSuccess() {
        signInSuccessLiveData.value = Unit
    }

    private fun onSignInError(throwable: Throwable) {
        errorLiveData.value = throwable
    }
}
