/*
 * Creates and joins leagues through LeaguesService. Each call first gets an auth token, sends it
 * with a bearer prefix, runs the request on ioScheduler and delivers the result on uiScheduler.
 * Response data is cast to LeagueNetworkModel and turned into a League. HTTP failures become
 * domain errors: an error body containing "already exists" becomes AlreadyExistsException on
 * create, and a 404 becomes NotFoundException on join. Any other error passes through unchanged.
 */
package league.repo

import api.error.AuthRepository
import app.AppState
import app.league.model.League
import app.util.withBearerPrefix
import com.cysanix.fs.leagues.data.model.JoinLeagueRequestBody
import com.cysanix.fs.leagues.data.model.LeagueNetworkModel
import com.cysanix.fs.leagues.data.model.LeagueRequestBody
import com.cysanix.fs.leagues.data.model.LeaguesResponse
import com.cysanix.fs.leagues.data.network.LeaguesService
import io.reactivex.Scheduler
import io.reactivex.Single
import league.error.AlreadyExistsException
import league.error.NotFoundException
import predictor.data.PredictorRepository2
import retrofit2.HttpException

class LeagueRepository(
    private val leaguesService: LeaguesService,
    private val authRepository: AuthRepository,
    private val predictorRepository: PredictorRepository2,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) {

    fun createLeague(name: String): Single<League> {
        // subscribeOn sits inside flatMap, so it moves only the service call to ioScheduler, not
        // the token fetch.
        return authRepository.getAuthToken()
            .flatMap { token ->
                leaguesService.createLeague(
                    token.withBearerPrefix(),
                    AppState.clientId,
                    LeagueRequestBody(name)
                )
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .map { League.fromNetworkModel(it.data as LeagueNetworkModel) }
                    .onErrorResumeNext { t ->
                        // an "already exists" error body is reported
                        // to the caller as AlreadyExistsException
                        if (t.isAlreadyExistsError()) {
                            // Replaces the HttpException, so callers lose the status code and
                            // error body.
                            Single.error(AlreadyExistsException())
                        } else {
                            Single.error(t)
                        }
                    }
            }
    }

    /**
     * Unlike createLeague, this request carries no client id, only the token and the pin.
     */
    fun joinLeague(leaguePin: String): Single<League> {
        return authRepository.getAuthToken()
            .flatMap { token ->
                leaguesService.joinLeague(
                    token.withBearerPrefix(),
                    JoinLeagueRequestBody(leaguePin)
                )
                    .subscribeOn(ioScheduler)
                    .observeOn(uiScheduler)
                    .map { League.fromNetworkModel(it.data as LeagueNetworkModel) }
                    .onErrorResumeNext { t ->
                        if (t.isNotFoundError()) {
                            Single.error(NotFoundException())
                        } else {
                            Single.error(t)
                        }
                    }
            }
    }

    private fun Throwable.isAlreadyExistsError(): Boolean {
        if (this is HttpException) {
            // An OkHttp response body can be read only once, so later reads of this error body may
            // find it empty.
            val errorBody = response()?.errorBody()?.string()
            // Comparing with true turns a missing body into false.
            return (errorBody?.contains("already exists")) == true
        }
        return false
    }

    private fun Throwable.isNotFoundError(): Boolean {
        // A non-HTTP throwable or a missing response gives null, which never equals 404.
        return (this as? HttpException)?.response()?.code() == 404
    }
}
