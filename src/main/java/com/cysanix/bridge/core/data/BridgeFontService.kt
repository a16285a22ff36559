/*
 * Fetches a font's raw response body from a caller-supplied URL.
 */
package com.cysanix.bridge.core.data

import retrofit2.http.GET
import retrofit2.http.Url
import okhttp3.ResponseBody

internal interface BridgeFontService {
    @GET
    suspend fun getFont(@Url url: String): ResponseBody
}
