/*
 * Exposes the service's team map as a Single; each read of teams calls the service again.
 */
package com.cysanix.isg.predictor.data

import com.cysanix.isg.predictor.data.api.CdnService

import io.reactivex.Single

class CdnRepository(private val service: CdnService) {

    val teams: Single<Map<String, String>>
        get() = service.getTeams()

}
