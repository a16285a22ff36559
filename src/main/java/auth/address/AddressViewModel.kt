/*
 * Sends an address to the profile repository on the IO scheduler and reports the outcome on the UI
 * scheduler through two LiveData values. Empty fields are sent as null. Subscriptions are
 * collected and disposed in onCleared.
 */
package auth.address

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import app.profile.sync.ProfileRepository

internal class AddressViewModel(
    private val profileRepository: ProfileRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : ViewModel() {

    /**
     * Both getters return the private MutableLiveData instances themselves.
     */
    val error: MutableLiveData<Throwable> get() = _error
    val success: MutableLiveData<Unit> get() = _success

    private val _success: MutableLiveData<Unit> = MutableLiveData()
    private val _error: MutableLiveData<Throwable> = MutableLiveData()
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Each call starts a new update, so repeated taps send repeated requests.
     */
    fun submitAddress(line1: String, line2: String, town: String, county: String, postcode: String, country: String?) {
        val disposable = profileRepository.updateUserProfile(
            address1 = line1.nullIfBlank(),
            address2 = line2.nullIfBlank(),
            town = town.nullIfBlank(),
            region = county.nullIfBlank(),
            postcode = postcode.nullIfBlank(),
            country = country?.nullIfBlank()
        )
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ _success.value = Unit }, { _error.value = it })
        // Keeping the subscription lets onCleared cancel an update that is still running.
        disposables.add(disposable)
    }
}
