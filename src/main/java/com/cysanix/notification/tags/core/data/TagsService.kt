/*
 * Retrofit interface for a device-tags REST API with every path scoped by a client id: create or
 * update a device record, read its tags, and remove tags by name. Suspending calls that return a
 * plain body throw on non-2xx responses, while createDevice returns the raw Response so callers
 * check the status themselves.
 */
package com.cysanix.notification.tags.core.data

import com.cysanix.notification.tags.core.data.models.ApiDeleteTagsRequest
import com.cysanix.notification.tags.core.data.models.ApiTag
import com.cysanix.notification.tags.core.data.models.ApiTagsResponse
import com.cysanix.notification.tags.core.data.models.ApiUpsertDeviceRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface TagsService {

    /**
     * A null authKey makes Retrofit leave the Authorization header out of the request.
     */
    @PUT("v1/{clientId}/user-devices/{deviceId}")
    suspend fun updateDevice(
        @Path("clientId") clientId: String,
        @Path("deviceId") deviceId: String,
        @Header("Authorization") authKey: String?,
        @Body request: ApiUpsertDeviceRequest)

    @POST("v1/{clientId}/user-devices")
    suspend fun createDevice(
        @Path("clientId") clientId: String,
        @Body request: ApiUpsertDeviceRequest
    ): Response<Unit>
    /**
     * The tag list arrives wrapped in a data field, unwrapped through ApiTagsResponse.
     */
    @GET("v1/{clientId}/user-devices/{deviceId}/tags")
    suspend fun getTags(
        @Path("clientId") clientId: String,
        @Path("deviceId") deviceId: String,
    ): ApiTagsResponse<List<ApiTag>>

    @POST("v1/{clientId}/user-devices/{deviceId}/tags/remove")
    suspend fun deleteTags(
        @Path("clientId") clientId: String,
        @Path("deviceId") deviceId: String,
        @Body request: ApiDeleteTagsRequest
    )
}
