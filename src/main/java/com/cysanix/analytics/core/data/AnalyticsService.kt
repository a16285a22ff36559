/*
 * Retrofit API that POSTs a batch of events to a per-client path, sending the key as the
 * Authorization header.
 */
package com.cysanix.analytics.core.data

import com.cysanix.analytics.core.data.models.ApiEvents
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface AnalyticsService {

    @POST("/v1/{clientId}/events")
    suspend fun sendEvent(
        @Header("Authorization") apiKey: String,
        @Path("clientId") clientId: String,
        @Body events: ApiEvents
    )
}
