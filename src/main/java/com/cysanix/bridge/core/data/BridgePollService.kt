/*
 * Retrofit suspend endpoints that read one poll, list a client's polls filtered by tags, linked
 * ids and type, and post a vote.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgePollType
import com.cysanix.network2.core.models.NetworkResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface BridgePollService {

    /**
     * The leading slash resolves against the host root, so any path in the base URL is dropped;
     * the same holds for the other poll endpoints.
     */
    @GET("/v2/polls/{pollId}")
    suspend fun getPoll(
        @Header("Authorization") authorization: String?,
        @Path("pollId") pollId: String
    ): NetworkResponse<BridgeApiPoll>

    /**
     * Authorization and all filters are non-null, so every call sends them. linkedIds is passed
     * unencoded, and page and size are omitted when null.
     */
    @GET("/v2/polls")
    suspend fun getPolls(
        @Header("Authorization") authorization: String,
        @Query("clientId") clientId: String,
        @Query("tags") tags: String,
        @Query("linkedIds", encoded = true) linkedIds: String,
        @Query("type") type: BridgePollType,
        @Query("page") page: Int? = null,
        @Query("size") size: Int? = null
    ): NetworkResponse<List<BridgeApiPoll>>

    /**
     * Returns a plain Response with no body, so callers judge the vote's success from its status
     * code rather than from a NetworkResponse.
     */
    @POST("/v1/polls/{pollId}/answer")
    suspend fun voteOnPoll(
        @Header("Authorization") authorization: String,
        @Path("pollId") pollId: String,
        @Body answer: BridgeApiPollAnswer
    ): Response<Unit>
}
