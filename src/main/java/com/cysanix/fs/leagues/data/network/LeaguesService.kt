/*
 * Declares the league endpoints as a Retrofit interface, and each call returns an RxJava Single
 * that emits one LeaguesResponse wrapper or fails. The interface holds no state and needs no call
 * order. Every method takes the Authorization header value from the caller.
 */
package com.cysanix.fs.leagues.data.network

import com.cysanix.fs.leagues.data.model.JoinLeagueRequestBody
import com.cysanix.fs.leagues.data.model.LeagueNetworkModel
import com.cysanix.fs.leagues.data.model.LeagueRequestBody
import com.cysanix.fs.leagues.data.model.LeaguesResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface LeaguesService {

    @GET("v1/clients/{clientId}/leagues/competition/{competitionId}/season/{season}")
    fun getLeagues(
        @Header("Authorization") authorization: String,
        @Path("competitionId") competitionId: String,
        @Path("clientId") clientId: String,
        @Path("season") seasonId: String
    ): Single<LeaguesResponse<List<LeagueNetworkModel>>>

    /**
     * clientId goes in the query string here, not in the path as it does in getLeagues.
     */
    @POST("v1/leagues/create")
    fun createLeague(
        @Header("Authorization") authorization: String,
        @Query("clientId") clientId: String,
        @Body requestBody: LeagueRequestBody
    ): Single<LeaguesResponse<LeagueNetworkModel>>

    /**
     * Takes the same body type as createLeague, with the target league named by leagueId in the
     * path.
     */
    @PUT("v1/leagues/{leagueId}")
    fun updateLeague(
        @Header("Authorization") authorization: String,
        @Path("leagueId") leagueId: String,
        @Body requestBody: LeagueRequestBody
    ): Single<LeaguesResponse<LeagueNetworkModel>>

    /**
     * The request has no path or query identifiers, so everything that identifies the league
     * travels in the body.
     */
    @POST("v1/leagues/join")
    fun joinLeague(
        @Header("Authorization") authorization: String,
        @Body requestBody: JoinLeagueRequestBody
    ): Single<LeaguesResponse<LeagueNetworkModel>>
}
