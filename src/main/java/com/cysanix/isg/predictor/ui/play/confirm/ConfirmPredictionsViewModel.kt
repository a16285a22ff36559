/*
 * Backs the confirm-predictions screen, exposing as LiveData the sign-in flag, a caption resource
 * chosen by sign-in state, a promo content block, whether the profile has a country, and a
 * pull-to-refresh signal. Button handlers map taps directly to navigator destinations.
 * Construction starts a coroutine that loads the promo block and an Rx subscription to sign-in
 * state; the profile check runs only when the screen calls checkCountrySet. Rx work is kept in a
 * CompositeDisposable cleared in onCleared, while the coroutine is bound to viewModelScope.
 */
package com.cysanix.isg.predictor.ui.play.confirm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.error.AuthRepository
import com.cysanix.fs.profile.domain.UserProfile
import com.cysanix.isg.predictor.data.item.ContentBlockItem
import app.util2.CoroutineDispatchers
import app.predictor.BridgeMediator
import app.predictor.Cancelled
import app.predictor.Cleared
import app.predictor.ConfirmCaptions as ConfirmTopicResourceProvider
import app.predictor.Navigator
import app.predictor.Refreshing
import app.predictor.Retry
import ui.event.UIEvent
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.profile.sync.ProfileRepository

class ConfirmPredictionsViewModel(
    private val navigator: Navigator,
    private val authRepository: AuthRepository,
    private val profileRepository: ProfileRepository,
    private val topicResourceProvider: ConfirmTopicResourceProvider,
    private val bridgeMediator: BridgeMediator,
    private val dispatcherProvider: CoroutineDispatchers,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val _isSignedIn: MutableLiveData<Boolean> = MutableLiveData()
    private val _hasCountrySet: MutableLiveData<Boolean> = MutableLiveData()

    private val _refreshEvent: MutableLiveData<UIEvent<Unit>> = MutableLiveData()

    /**
     * Holds the Int returned by the caption getters for the current sign-in state.
     */
    private val _backgroundResource: MutableLiveData<Int> = MutableLiveData()
    private val _promoBlock: MutableLiveData<ContentBlockItem> = MutableLiveData()

    val promoBlockLiveData: MutableLiveData<ContentBlockItem>
        get() = _promoBlock

    val refreshEvent: MutableLiveData<UIEvent<Unit>>
        get() = _refreshEvent

    val backgroundResource: MutableLiveData<Int>
        get() = _backgroundResource

    val isSignedIn: MutableLiveData<Boolean>
        get() = _isSignedIn

    val hasCountrySet: MutableLiveData<Boolean>
        get() = _hasCountrySet

    init {
        getPromoBlock()
        subscribeToSignInState()
    }

    private fun getPromoBlock() {
        // The fetch runs on the IO dispatcher, and the result is applied on the main dispatcher
        // with setValue. Only the first block is used, and an empty list leaves the LiveData
        // unset. viewModelScope cancels the work when the ViewModel is cleared.
        viewModelScope.launch(dispatcherProvider.io) {
            val content = bridgeMediator.getPCBs(listOf("predicted"))

            withContext(dispatcherProvider.main) {
                content.firstOrNull()?.let {
                    _promoBlock.value = it
                }
            }
        }
    }

    private fun subscribeToSignInState() {
        // Like MainViewModel, every sign-in change is followed, not just the first. No scheduler
        // is applied, so values are set with postValue from whatever thread emits.
        authRepository.loggedIn
            .subscribe { onSignInStateChanged(it) }
            .addTo(disposables)
    }

    private fun onSignInStateChanged(isSignedIn: Boolean) {
        // The caption is posted before the sign-in flag. Both use postValue, so observers receive
        // them only once the main thread runs the posts.
        updateBackgroundColor(isSignedIn)
        _isSignedIn.postValue(isSignedIn)
    }

    private fun updateBackgroundColor(isSignedIn: Boolean) {
        _backgroundResource.postValue(when (isSignedIn) {
            true -> topicResourceProvider.getLoggedInCaption()
            else -> topicResourceProvider.getNotLoggedInCaption()
        })
    }

    /**
     * Each call adds a new subscription. On error the failure is only logged and hasCountrySet
     * keeps its previous value, or stays unset.
     */
    fun checkCountrySet() {
        profileRepository.getUserProfile()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribeBy(
                onError = Logger::e,
                onSuccess = { onUserProfileReceived(it) }
            )
            .addTo(disposables)
    }

    private fun onUserProfileReceived(userProfile: UserProfile) {
        val country = userProfile.country
        // A null or empty country gives false; any other string gives true.
        _hasCountrySet.value = !country.isNullOrEmpty()
    }

    fun onOpenQuestionsRequested() {
        navigator.navigate(Cancelled)
    }

    fun onOpenResultsRequested() {
        navigator.navigate(Retry)
    }

    fun onPullToRefreshTriggered() {
        // A fresh UIEvent is created on each pull, so repeated pulls each produce a distinct
        // value.
        _refreshEvent.value = UIEvent(Unit)
    }

    fun onSettingsRequested() {
        navigator.navigate(Cleared)
    }

    fun onAccountRequested() {
        navigator.navigate(Refreshing)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the sign-in subscription and any profile requests still running; the promo
        // coroutine is cancelled separately by viewModelScope.
        disposables.clear()
    }
}
