/*
 * Fetches one form definition. The path segment picks the provider, and the leading slash resolves
 * the URL from the host root, ignoring any base URL path.
 */
package com.cysanix.bridge.core.data

import com.cysanix.network2.core.models.NetworkResponse
import retrofit2.http.GET
import retrofit2.http.Path

internal interface BridgeFormService {
    @GET("/provider/{path}/v1/{clientId}/forms/{formId}")
    suspend fun getForm(
        @Path("path") path: String,
        @Path("clientId") clientId: String,
        @Path("formId") formId: String
    ): NetworkResponse<BridgeApiForm>
}
