/*
 * Backs the leagues screen by loading the user's leagues through the repository and mapper into
 * resourceLiveData, from which viewState is derived. It also exposes one-shot UIEvent LiveData for
 * success, error and navigation outcomes. Repository work runs on ioScheduler, and results are
 * delivered on uiScheduler before any LiveData is set with value. Navigator events are relayed
 * into uiEvents, and the sign-in state gates the add and join actions. Joining or creating a
 * league appends the new item to the loaded list and re-emits it instead of reloading, and every
 * subscription is held in one CompositeDisposable released in onCleared.
 */
package com.cysanix.isg.predictor.ui.leagues.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.predictor.AnalyticsTracker
import app.predictor.Dismissed
import app.predictor.LeagueDetails
import app.predictor.LeagueInvite
import app.predictor.NavigationEvent
import app.predictor.Navigator
import app.predictor.Paused
import app.predictor.Ready
import app.predictor.Started
import app.predictor.reemit
import com.cysanix.isg.predictor.data.LeaguesRepository
import com.cysanix.isg.predictor.data.domain.LeagueLite
import com.cysanix.isg.predictor.data.item.LeagueItem
import com.cysanix.isg.predictor.data.map.LeaguesMapper
import com.cysanix.isg.predictor.data.toBindingItem
import league.error.AlreadyExistsException as LeagueNameTakenException
import league.error.NotFoundException as InvalidPinException
import ui.event.UIEvent
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import leagues.LeaguesViewState
import logging.Logger
import resource.Resource
import resource.ResourceStatus

class LeaguesMainViewModel(
    private val leaguesRepository: LeaguesRepository,
    private val navigator: Navigator,
    private val tracker: AnalyticsTracker,
    private val leaguesMapper: LeaguesMapper,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : ViewModel() {

    /**
     * Holds the last loaded leagues resource; join and create change its list in place, so the
     * list must stay mutable.
     */
    private val resourceLiveData = MutableLiveData<Resource<MutableList<LeagueItem>?>>()
    val leagues: LiveData<Resource<MutableList<LeagueItem>?>> = resourceLiveData

    /**
     * Recomputed on every emission of leagues, including the re-emissions after a league is joined
     * or created.
     */
    val viewState: LiveData<LeaguesViewState> = Transformations.map(leagues) { resource -> toViewState(resource) }

    val uiEvents = MutableLiveData<UIEvent<NavigationEvent>>()
    val joinLeagueSuccessEvent = MutableLiveData<UIEvent<Unit>>()
    val createLeagueSuccessEvent = MutableLiveData<UIEvent<Unit>>()
    val joinLeagueErrorEvent = MutableLiveData<UIEvent<Unit>>()
    val refreshLeaguesEvent = MutableLiveData<UIEvent<Unit>>()
    val createLeagueErrorEvent = MutableLiveData<UIEvent<Unit>>()
    val genericErrorEvent = MutableLiveData<UIEvent<Unit>>()
    val fetchErrorEvent = MutableLiveData<UIEvent<Unit>>()

    /**
     * Stays null until the repository first reports the sign-in state, and the click handlers
     * treat null as signed out.
     */
    private val userSignedIn = MutableLiveData<Boolean?>()
    private val disposables = CompositeDisposable()

    init {
        observeNavigation()
        observeSignedIn()
    }

    private fun observeNavigation() {
        // No schedulers are applied here, and postUiEvent uses setValue, so navigation events must
        // be emitted on the main thread.
        navigator.navigationEvents.subscribe {
            postUiEvent(it)
        }.addTo(disposables)
    }

    private fun postUiEvent(event: NavigationEvent) {
        uiEvents.value = UIEvent(event)
    }

    private fun observeSignedIn() {
        leaguesRepository.userIsSignedIn()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribeBy(onNext = {
                userSignedIn.value = it
                if (!it) {
                    // A signed-out report both records false and sends the Dismissed navigation
                    // event at once.
                    navigator.navigate(Dismissed)
                }
            }, onError = {
                Logger.e(it)
            }).addTo(disposables)
    }

    private fun toViewState(resource: Resource<MutableList<LeagueItem>?>): LeaguesViewState {
        return LeaguesViewState(resource)
    }

    fun joinLeague(pin: String) {
        // Maps the joined league to a binding item off the main thread. On success it tracks the
        // join under the league id, signals success, navigates to Paused and appends the item to
        // the current list. If no list has loaded yet, the safe calls skip the append.
        leaguesRepository.joinLeague(pin)
            .map { it.toBindingItem() }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribeBy(onError = {
                if (it is InvalidPinException) {
                    joinLeagueErrorEvent.value = UIEvent(Unit)
                } else {
                    genericErrorEvent.value = UIEvent(Unit)
                }
            }, onSuccess = {
                tracker.trackEvent("league", "join_league", label = it.id)

                joinLeagueSuccessEvent.value = UIEvent(Unit)
                navigator.navigate(Paused)
                resourceLiveData.value?.data?.add(it)
                resourceLiveData.reemit()
            }).addTo(disposables)
    }

    fun onAddLeagueClicked() {
        // Comparing with true means a null state, before the repository has answered, navigates to
        // Dismissed.
        if (userSignedIn.value == true) {
            navigator.navigate(Ready)
        } else {
            navigator.navigate(Dismissed)
        }
    }

    fun onJoinLeagueClicked() {
        // Same gate as onAddLeagueClicked, but signed-in users get Started instead of Ready.
        if (userSignedIn.value == true) {
            navigator.navigate(Started)
        } else {
            navigator.navigate(Dismissed)
        }
    }

    fun onLeagueClicked(item: LeagueItem) {
        navigator.navigate(
            LeagueDetails(
                leagueId = item.id,
                leagueName = item.leagueName,
                pin = item.pin
            )
        )
    }

    fun refreshLeagues() {
        // Only emits an event and fetches nothing itself.
        refreshLeaguesEvent.value = UIEvent(Unit)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every subscription added in this class, so no callback sets LiveData after the
        // ViewModel is cleared.
        disposables.dispose()
    }

    fun createLeague(leagueName: String) {
        // Mirrors joinLeague. LeagueNameTakenException maps to the create-specific error, and on
        // success the new league's name and pin go into a LeagueInvite navigation before the item
        // is appended to the list.
        leaguesRepository.createLeague(leagueName)
            .map { it.toBindingItem() }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribeBy(onError = {
                if (it is LeagueNameTakenException) {
                    createLeagueErrorEvent.value = UIEvent(Unit)
                } else {
                    genericErrorEvent.value = UIEvent(Unit)
                }
            }, onSuccess = {
                tracker.trackEvent("league", "create_league", label = it.id)

                createLeagueSuccessEvent.value = UIEvent(Unit)
                navigator.navigate(LeagueInvite(it.leagueName, it.pin))
                resourceLiveData.value?.data?.add(it)
                resourceLiveData.reemit()
            }).addTo(disposables)
    }

    private fun fetchLeaguesLite(token: String): Observable<Resource<List<LeagueLite>>> {
        // Sets only the subscribe scheduler, and loadLeagues applies observeOn further down the
        // chain.
        return leaguesRepository.getLeaguesLite(token)
            .subscribeOn(ioScheduler)
    }

    private fun mapLeagues(resource: Resource<List<LeagueLite>>): Resource<MutableList<LeagueItem>?> {
        return leaguesMapper.map(resource)
    }

    // Runs off the main thread, hence postValue
    private fun onFetchError(resource: Resource<MutableList<LeagueItem>?>) {
        // Only ERROR triggers the event, and the error resource is still passed on and stored in
        // resourceLiveData by loadLeagues.
        if (resource.status == ResourceStatus.ERROR) {
            fetchErrorEvent.postValue(UIEvent(Unit))
        }
    }

    fun loadLeagues() {
        // Gets a token, signed-in or anonymous, then streams league resources for it. Each
        // emission, whatever its status, replaces resourceLiveData on uiScheduler. A failure of
        // the token or the stream itself is only logged, so it produces no ERROR resource and no
        // fetchErrorEvent.
        leaguesRepository.getAuthTokenOrAnonToken()
            .flatMapObservable { fetchLeaguesLite(it) }
            .map { mapLeagues(it) }
            .doOnNext { onFetchError(it) }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribeBy(onError = {
                Logger.e(it)
            }, onComplete = {
                Logger.log("getLeagues() completed")
            }, onNext = {
                resourceLiveData.value = it
            }).addTo(disposables)
    }
}
