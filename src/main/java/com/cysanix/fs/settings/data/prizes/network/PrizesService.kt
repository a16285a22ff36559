package com.cysanix.fs.settings.data.prizes.network

import com.cysanix.fs.settings.data.prizes.model.ApiPrizes
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The prizes on the content CDN: prize image URLs per client.
 */
interface PrizesService {

    @GET("v1/clients/{clientId}/prizes")
    fun getPrizes(@Path("clientId") clientId: String): Single<ApiPrizes>
}
