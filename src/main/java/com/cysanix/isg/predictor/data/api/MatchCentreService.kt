/*
 * Retrofit API that returns the race list in one response, with no parameters or authorization.
 */
package com.cysanix.isg.predictor.data.api

import com.cysanix.isg.predictor.data.domain.MatchCentreResponse
import retrofit2.http.GET
import io.reactivex.Single

interface MatchCentreService {

    @GET("v1/races")
    fun getRaces(): Single<MatchCentreResponse>
}
