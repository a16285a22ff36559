package ui.password

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.ScreenViewTracker
import api.error.AuthRepository
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import ui.gender.FormUtils

/**
 * All state is set through LiveData.value, which must be done on the main thread.
 */
class PasswordChangeViewModel(
    private val authRepository: AuthRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val tracker: ScreenViewTracker
) : ViewModel() {

    val canSubmit = MutableLiveData<Boolean>()

    val successEvent = MutableLiveData<Unit>()

    val errorEvent = MutableLiveData<Unit>()

    val oldPasswordValid = MutableLiveData<Boolean>()

    val newPasswordValid = MutableLiveData<Boolean>()

    private val disposables = CompositeDisposable()

    // Posts true when the password fails the check, so the field shows an error.
    fun validateNewPassword(password: String) {
        // Example: a password that fails the check stores true, which the fragment shows as an
        // error.
        newPasswordValid.value = !FormUtils.isValidPassword(password)
    }

    // Posts true when the password fails the check, so the field shows an error.
    fun validateOldPassword(password: String) {
        oldPasswordValid.value = !FormUtils.isValidPassword(password)
    }

    fun trackScreenView() {
        tracker.start("Change Exampleapp Password")
    }

    fun trackScreenExit() {
        tracker.stop()
    }

    fun changePassword(oldPassword: String, newPassword: String) {
        // The work runs on ioScheduler, and the callbacks run on uiScheduler. That scheduler must
        // be the main thread, because the callbacks set LiveData.value.
        disposables.add(authRepository.changePassword(oldPassword, newPassword)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(this::onChangeSuccess, this::onChangeError))
    }

    fun updateCanSubmit(oldPassword: String, newPassword: String) {
        // Both fields must pass the same check before submit is allowed.
        canSubmit.value = FormUtils.isValidPassword(oldPassword)
                && FormUtils.isValidPassword(newPassword)
    }

    private fun onChangeSuccess() {
        successEvent.value = Unit
    }

    /**
     * The throwable is not inspected; every failure raises the same errorEvent.
     */
    private fun onChangeError(throwable: Throwable) {
        errorEvent.value = Unit
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    companion object
}
