/*
 * Retrofit suspend endpoints that fetch campaign content for one client, either as a filtered list
 * or as a single campaign by id. Both endpoints wrap their results in NetworkResponse.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgeLinkedIdsOperator
import com.cysanix.network2.core.models.NetworkResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

internal interface BridgeCampaignService {
    /**
     * linkedIds is marked encoded, so Retrofit puts it into the URL as given and callers must
     * percent-encode it themselves. Retrofit omits query parameters and headers whose value is
     * null.
     */
    @GET("v1/{clientId}/campaigns/content")
    suspend fun executeCampaigns(
        @Header("Accept-Language") acceptLanguage: String?,
        @Header("Authorization") authorization: String?,
        @Path("clientId") clientId: String,
        @Query("tags") tags: String?,
        @Query("categories") categories: String?,
        @Query("linkedIds", encoded = true) linkedIds: String?,
        @Query("linkedIdsOperator") linkedIdsOperator: BridgeLinkedIdsOperator?,
        @Query("sort") sort: String?
    ): NetworkResponse<List<BridgeApiCampaign>>

    /**
     * A null Accept-Language or Authorization is left out of the request rather than sent empty.
     */
    @GET("v1/{clientId}/campaigns/content/{campaignId}")
    suspend fun executeCampaign(
        @Header("Accept-Language") acceptLanguage: String?,
        @Header("Authorization") authorization: String?,
        @Path("clientId") clientId: String,
        @Path("campaignId") campaignId: String
    ): NetworkResponse<BridgeApiCampaign>
}
