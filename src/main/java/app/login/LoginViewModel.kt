/*
 * Holds the login form's state as LiveData flags that the fragment observes, and runs the login
 * request. The fragment sends field texts in; validity and per-field error flags come from the
 * FormUtils checks. login subscribes to authRepository.changeEmail on ioScheduler and delivers the
 * result on uiScheduler. The outcome is reported as a one-shot Unit value in loginSuccess or
 * loginError.
 */
package app.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.ScreenViewTracker
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import api.error.AuthRepository
import ui.gender.FormUtils

class LoginViewModel(
    private val authRepository: AuthRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val tracker: ScreenViewTracker
) : ViewModel() {
    companion object

    /**
     * Holds each login subscription so that onCleared can dispose any request still running.
     */
    private val disposables = CompositeDisposable()

    private val _formValid = MutableLiveData<Boolean>()
    val formValid: MutableLiveData<Boolean> get() = _formValid

    private val _emailError = MutableLiveData<Boolean>()
    val emailError: MutableLiveData<Boolean> get() = _emailError

    private val _passwordError = MutableLiveData<Boolean>()
    val passwordError: MutableLiveData<Boolean> get() = _passwordError

    private val _loginSuccess = MutableLiveData<Unit>()
    val loginSuccess: MutableLiveData<Unit> get() = _loginSuccess

    private val _loginError = MutableLiveData<Unit>()
    val loginError: MutableLiveData<Unit> get() = _loginError

    private fun onSubmitSuccess() {
        // Setting value must happen on the main thread, which is why login observes on
        // uiScheduler.
        _loginSuccess.value = Unit
    }

    private fun onSubmitFailure(throwable: Throwable) {
        _loginError.value = Unit
    }

    fun onEmailChanged(email: String) {
        // True means invalid; the fragment shows the error text when this is true.
        _emailError.value = !FormUtils.isValidEmail(email)
    }

    fun onPasswordChanged(password: String) {
        _passwordError.value = !FormUtils.isValidPassword(password)
    }

    fun trackScreenView() {
        tracker.start("Change ElraTec Email")
    }

    fun stopTracking() {
        tracker.stop()
    }

    fun login(email: String, password: String) {
        disposables.add(authRepository
            .changeEmail(email, password)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                { onSubmitSuccess() },
                { onSubmitFailure(it) }
            ))
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun updateFormValid(email: String, password: String) {
        // Both checks must pass: a valid email with an invalid password gives false.
        _formValid.value =
            FormUtils.isValidEmail(email) && FormUtils.isValidPassword(
                password
            )
    }
}
