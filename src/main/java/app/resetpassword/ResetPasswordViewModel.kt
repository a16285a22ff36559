/*
 * Holds the reset-password form state and sends the reset request. Validation methods post their
 * results to LiveData that the fragment observes. resetPassword runs the repository call on the IO
 * scheduler and posts either resetSuccess or resetError on the UI scheduler.
 */
package app.resetpassword

import androidx.lifecycle.MutableLiveData
import analytics.ScreenViewTracker
import api.error.AuthRepository
import app.util2.DisposableViewModel
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo
import ui.gender.FormUtils

class ResetPasswordViewModel(private val authRepository: AuthRepository,
                             private val ioScheduler: Scheduler,
                             private val uiScheduler: Scheduler,
                             private val tracker: ScreenViewTracker) : DisposableViewModel() {

    val emailValid = MutableLiveData<Boolean>()
    val confirmEmailValid = MutableLiveData<Boolean>()
    val resetSuccess = MutableLiveData<Unit>()
    val resetError = MutableLiveData<Throwable>()
    val emailsMatch = MutableLiveData<Boolean>()

    /**
     * The subscription is added to the inherited disposables, so its lifetime follows that
     * container.
     */
    fun resetPassword(value: String) {
        authRepository.requestPasswordReset(value)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(
                { onResetSuccess() },
                { error -> onResetError(error) }
            )
            .addTo(disposables)
    }

    private fun onResetSuccess() {
        resetSuccess.value = Unit
    }

    private fun onResetError(error: Throwable) {
        resetError.value = error
    }

    // posts true when the address is not a valid e-mail
    fun checkEmail(value : String) {
        emailValid.value = !FormUtils.isValidEmail(value)
    }

    fun confirmEmailCheck(value: String) {
        // Posts true for an invalid confirmation, matching checkEmail.
        confirmEmailValid.value = !FormUtils.isValidEmail(value)
    }

    fun trackScreen() {
        tracker.start("ElraTec Forgotten Password")
    }

    fun stopTracking() { tracker.stop() }

    fun checkEmailsMatch(email: String, emailConfirmation: String) {
        emailsMatch.value = FormUtils.isValidEmail(email) && FormUtils.isValidEmail(emailConfirmation) && email == emailConfirmation
    }

    companion object
}
