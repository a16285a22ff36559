/*
 * Gathers league data and actions for the predictor. League lists come through a database-backed
 * network loader, and a single league comes straight from the network. Joining, creating, races,
 * sign-in state and the fan id are handed to other repositories. League requests first fetch the
 * current config for its season id, then send it along with client and competition ids read from
 * resources.
 */
package com.cysanix.isg.predictor.data

import android.content.res.Resources

import api.error.AuthRepository

import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.data.api.LeaguesLiteService
import com.cysanix.isg.predictor.data.db.LeaguesDao
import com.cysanix.isg.predictor.data.domain.LeagueLite

import app.resource.createNetworkBoundObservable

import app.profile.sync.ProfileRepository

import io.reactivex.Observable
import io.reactivex.Single

import league.repo.LeagueRepository

import predictor.data.PredictorRepository2

import resource.Resource

class LeaguesRepository(
    res: Resources,
    private val predictorRepository: PredictorRepository2,
    private val authRepository: AuthRepository,
    private val leaguesRepository: LeagueRepository,
    private val matchCentreRepository: MatchCentreRepository,
    private val profileRepository: ProfileRepository,
    private val leaguesDao: LeaguesDao,
    private val leaguesLiteService: LeaguesLiteService
) {

    /**
     * Both are read once when the repository is built and go into every league request with the
     * season id.
     */
    private val clientId = res.getString(R.string.elratec_client_id)
    private val compId = res.getInteger(R.integer.elratec_competition_id)

    // Leagues loaded from the database, fetched from the network and saved back to the database.
    fun getLeaguesLite(token: String): Observable<Resource<List<LeagueLite>>> {
        return createNetworkBoundObservable(
            fun(): Single<List<LeagueLite>> = leaguesDao.getAll(),
            fun() = predictorRepository.getCurrentConfig().flatMap {
                // The season id comes from the config fetched just before, and only the response's
                // data list is passed on.
                leaguesLiteService.getLeagues(token, clientId, it.season.id, compId).map { it.data }
            },
            fun(it: List<LeagueLite>?) {
                // A null result writes nothing to the database.
                if (it != null) {
                    leaguesDao.insertLeagues(it)
                }
            }
        )
    }

    /**
     * Fetches the full list and picks the matching league without consulting the database. If no
     * league has that id, first throws and the Single fails with NoSuchElementException.
     */
    fun getLeagueLite(token: String, leagueId: String): Single<LeagueLite> {
        return predictorRepository.getCurrentConfig().flatMap {
            leaguesLiteService.getLeagues(token, clientId, it.season.id, compId)
                .map { it.data.first { it.id == leagueId } }
        }
    }

    fun getAuthTokenOrAnonToken(): Single<String> = authRepository.getValidAuthToken()

    fun getFanId(): Single<Int> {
        return profileRepository.getUserProfile().map { it.id }
    }

    fun joinLeague(pin: String) = leaguesRepository.joinLeague(pin)

    fun createLeague(name: String) = leaguesRepository.createLeague(name)

    fun getRaces() = matchCentreRepository.getRaces()

    fun userIsSignedIn() = authRepository.loggedIn

}
