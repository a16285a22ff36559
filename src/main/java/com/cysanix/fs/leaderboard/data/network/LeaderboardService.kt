/*
 * Declares Retrofit GET calls for leaderboard rankings at three scopes: a month, a round or a
 * whole season. All three share the client, season and competition path. Each takes a caller-built
 * Authorization value and integer start and end query parameters. Because the return is the body
 * type rather than Response, a non-2xx status makes the Single fail.
 */
package com.cysanix.fs.leaderboard.data.network

import com.cysanix.fs.leaderboard.data.network.model.ElraTecResponse
import com.cysanix.fs.leaderboard.data.network.model.LeaderboardRankingsNetworkModel
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

internal interface LeaderboardService {

    /**
     * The leading slash makes Retrofit resolve the path from the host root and drop any path in
     * the base URL.
     */
    @GET("/v1/clients/{clientId}/leaderboards/season/{seasonId}/competition/{compId}/month/{monthId}")
    fun getMonthLeaderboard(
        @Header("Authorization") authHeader: String,
        @Path("clientId") clientId: String,
        @Path("seasonId") seasonId: String,
        @Path("compId") compId: String,
        @Path("monthId") monthId: String,
        @Query("start") start: Int,
        @Query("end") end: Int
    ): Single<ElraTecResponse<LeaderboardRankingsNetworkModel>>

    @GET("/v1/clients/{clientId}/leaderboards/season/{seasonId}/competition/{compId}/round/{roundId}")
    fun getRoundLeaderboard(
        @Header("Authorization") authHeader: String,
        @Path("clientId") clientId: String,
        @Path("seasonId") seasonId: String,
        @Path("compId") compId: String,
        @Path("roundId") roundId: String,
        @Query("start") start: Int,
        @Query("end") end: Int
    ): Single<ElraTecResponse<LeaderboardRankingsNetworkModel>>

    /**
     * The trailing slash stays in the request URL.
     */
    @GET("/v1/clients/{clientId}/leaderboards/season/{seasonId}/competition/{compId}/")
    fun getSeasonLeaderboard(
        @Header("Authorization") authHeader: String,
        @Path("clientId") clientId: String,
        @Path("seasonId") seasonId: String,
        @Path("compId") compId: String,
        @Query("start") start: Int,
        @Query("end") end: Int
    ): Single<ElraTecResponse<LeaderboardRankingsNetworkModel>>
}
