/*
 * Retrofit API that fetches team.json as a flat string-to-string map, emitted once.
 */
package com.cysanix.isg.predictor.data.api

import retrofit2.http.GET
import io.reactivex.Single

interface CdnService {
    @GET("team.json")
    fun getTeams(): Single<Map<String, String>>
}
