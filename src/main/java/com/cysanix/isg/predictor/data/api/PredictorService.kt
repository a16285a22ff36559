/*
 * Retrofit API for predictor data. One call gets questions for a client, season and competition,
 * filtered by the active flag and language, with no authorization. The other gets an authorized
 * answers report for one round. Each call emits once.
 */
package com.cysanix.isg.predictor.data.api

import com.cysanix.isg.predictor.data.domain.QuestionResponse
import com.cysanix.isg.predictor.data.domain.RaceResultsResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.Single

interface PredictorService {

    @GET("v1/clients/{clientId}/questions/season/{seasonId}/competition/{competitionId}")
    fun getQuestions(
        @Path("clientId") clientId: String,
        @Path("seasonId") seasonId: String,
        @Path("competitionId") competitionId: Int,
        @Query("active") active: Boolean,
        @Query("language") language: String
    ): Single<QuestionResponse>

    /**
     * The raceId value fills the round path segment. The season and competition placeholders have
     * names that differ from the Kotlin parameters that fill them.
     */
    @GET("v1/clients/{clientId}/reports/answers/season/{season}/competition/{competition}/round/{raceId}")
    fun getReport(
        @Header("Authorization") authorization: String,
        @Path("clientId") clientId: String,
        @Path("season") seasonId: String,
        @Path("competition") competitionId: Int,
        @Path("raceId") raceId: Int,
        @Query("language") language: String
    ): Single<RaceResultsResponse>
}
