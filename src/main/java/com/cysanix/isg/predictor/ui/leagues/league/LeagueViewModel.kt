/*
 * Shows a league's standings one round at a time. load fetches the races and the fan id together,
 * then the league, and builds the player list for the current round. selectFlag later moves
 * currentRound and rebuilds players from the stored leagueLite. The repository hooks post their
 * state with postValue, while the success handler and selection calls set values directly.
 */
package com.cysanix.isg.predictor.ui.leagues.league

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.cysanix.isg.predictor.data.LeaguesRepository
import com.cysanix.isg.predictor.data.domain.LeagueLite
import com.cysanix.isg.predictor.data.domain.MatchCentreRace
import com.cysanix.isg.predictor.data.domain.ShareLeagueEvent
import com.cysanix.isg.predictor.data.item.FlagItem
import com.cysanix.isg.predictor.data.item.PlayerItem
import com.cysanix.isg.predictor.data.map.LeaguesMapper
import com.cysanix.isg.predictor.data.toBindingItem
import ui.event.UIEvent
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import app.predictor.Failure
import app.predictor.Indexed
import app.predictor.LoadingState
import app.predictor.Navigator
import app.predictor.Idle as NormalState
import app.predictor.ScreenState

class LeagueViewModel(
    private val leaguesRepository: LeaguesRepository,
    private val leaguesMapper: LeaguesMapper,
    private val navigator: Navigator,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : ViewModel() {

    private val viewState = MutableLiveData<ScreenState>()

    private val disposables = CompositeDisposable()

    /**
     * Only storeLeague sets this, during a successful load, so calling selectFlag before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var leagueLite: LeagueLite

    private var currentRound = 0

    private var fanId: String? = null

    val players = MutableLiveData<List<PlayerItem>>()
    val flags = MutableLiveData<List<FlagItem>>()
    val roundNumber = MutableLiveData<Int>()

    val isNormal: LiveData<Boolean> = Transformations.map(viewState) { it.isNormalState() }
    val isLoading: LiveData<Boolean> = Transformations.map(viewState) { it.isLoadingState() }
    val isError: LiveData<Boolean> = Transformations.map(viewState) { it.isErrorState() }

    val shareEvents = MutableLiveData<UIEvent<ShareLeagueEvent>>()

    private fun setRoundFromRaces(races: List<MatchCentreRace>) {
        currentRound = findLastResultRound(races)
        roundNumber.postValue(currentRound)
    }

    /**
     * Each race is mapped using currentRound, so setRoundFromRaces must run first.
     */
    private fun mapRaces(races: List<MatchCentreRace>): List<FlagItem> =
        races.map { leaguesMapper.map(it, it.round, currentRound) }

    private fun postRaces(races: List<FlagItem>) {
        flags.postValue(races)
    }

    // Round of the latest finished race, or the first round when none has finished
    private fun findLastResultRound(races: List<MatchCentreRace>): Int =
        races.findLast { it.status == "result" }?.round ?: 1

    private fun loadLeague(leagueId: String): io.reactivex.Single<LeagueLite> =
        leaguesRepository.getAuthTokenOrAnonToken()
            .flatMap { fetchLeagueLite(leagueId, it) }
            .doOnSuccess(::storeLeague)
            .subscribeOn(ioScheduler)

    private fun fetchLeagueLite(
        leagueId: String,
        authToken: String
    ): io.reactivex.Single<LeagueLite> =
        leaguesRepository.getLeagueLite(authToken, leagueId).subscribeOn(ioScheduler)

    private fun storeLeague(leagueLite: LeagueLite) {
        this.leagueLite = leagueLite
    }

    // Pairs each standing of the round with the matching user profile
    private fun buildPlayers(leagueLite: LeagueLite, round: Int) {
        // Standings are keyed by the round as a string, and a missing round gives an empty list.
        // first throws NoSuchElementException when a standing has no profile with its id.
        players.value =
            leagueLite.standings[round.toString()]?.mapIndexed { i, standing ->
                val profile = leagueLite.userProfiles.first { it.id == standing.id }
                profile.toBindingItem(fanId, i, standing.correct)
            } ?: listOf()
    }

    private fun ScreenState.isNormalState(): Boolean =
        this == NormalState

    private fun ScreenState.isLoadingState(): Boolean =
        this == LoadingState

    private fun ScreenState.isErrorState(): Boolean =
        this is Failure

    private fun showLoading(disposable: Disposable) {
        viewState.postValue(LoadingState)
    }

    private fun showError(error: Throwable) {
        viewState.postValue(Failure(error))
    }

    private fun showNormal(leagueLite: LeagueLite) {
        viewState.postValue(NormalState)
    }

    private fun updateFlagSelection(flag: FlagItem) {
        currentRound = flag.round
        // Example: flags a, b and c with b chosen leave only b selected; if flags have not loaded
        // yet, the result is empty.
        val flags = flags.value?.map { it.copy(isSelected = it.id == flag.id) } ?: listOf()
        this.flags.value = flags
    }

    fun selectFlag(flag: FlagItem) {
        updateFlagSelection(flag)
        buildPlayers(leagueLite, flag.round)
    }

    fun openPlayer(player: PlayerItem) {
        // Only the fan's own row navigates, opening the index for the round being shown.
        if (player.id == fanId) {
            navigator.navigate(Indexed(currentRound))
        }
    }

    fun shareLeague(leagueName: String, pin: String) {
        shareEvents.value = UIEvent(ShareLeagueEvent(leagueName, pin))
    }

    fun load(leagueId: String) {
        // mergeWith runs loadFlags and loadFanId side by side and completes once both do; an error
        // in either one skips loadLeague. Then andThen fetches the league, so currentRound and
        // fanId are set before buildPlayers runs on uiScheduler.
        loadFlags()
            .mergeWith(loadFanId())
            .andThen(loadLeague(leagueId))
            .doOnSubscribe { showLoading(it) }
            .doOnError { showError(it) }
            .doOnSuccess { showNormal(it) }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribeBy(onError = { Timber.e(it) }, onSuccess = { buildPlayers(it, currentRound) })
            .addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Example: results in rounds 1 and 2 plus a fixture in round 3 give currentRound 2, which both
     * the flags and roundNumber get; with no result the round is 1.
     */
    fun loadFlags(): io.reactivex.Completable =
        leaguesRepository.getRaces()
            .doOnSuccess(::setRoundFromRaces)
            .map(::mapRaces)
            .doOnSuccess(::postRaces)
            .ignoreElement()
            .subscribeOn(ioScheduler)

    private fun loadFanId(): io.reactivex.Completable =
        leaguesRepository.getFanId()
            .doOnSuccess(::storeFanId)
            .ignoreElement()
            .subscribeOn(ioScheduler)

    private fun storeFanId(id: Int?) {
        // The id is kept as a string because openPlayer compares it with player.id, and a null id
        // stays null.
        fanId = id?.toString()
    }
}
