/*
 * Retrofit API that fetches the lightweight league list for one client, season and competition.
 * The caller passes the full Authorization header value, and the result arrives as a single
 * emission.
 */
package com.cysanix.isg.predictor.data.api

import com.cysanix.isg.predictor.data.domain.LeaguesLiteResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import io.reactivex.Single

interface LeaguesLiteService {
    @GET("v1/clients/{clientId}/leagues/lite/season/{seasonId}/competition/{competitionId}")
    fun getLeagues(
        @Header("Authorization") authorization: String,
        @Path("clientId") clientId: String,
        @Path("seasonId") seasonId: String,
        @Path("competitionId") competitionId: Int
    ): Single<LeaguesLiteResponse>
}
