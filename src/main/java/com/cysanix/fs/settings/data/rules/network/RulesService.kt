package com.cysanix.fs.settings.data.rules.network

import com.cysanix.fs.settings.data.rules.network.model.RuleNetworkModel
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The game rules on the content CDN: one list of paragraphs per client.
 */
interface RulesService {

    @GET("v1/clients/{clientId}/rules")
    fun getRules(@Path("clientId") clientId: String): Observable<List<RuleNetworkModel>>
}
