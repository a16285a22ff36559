/*
 * Unwraps the service's race list; getRace picks one by round and fails the Single if none
 * matches.
 */
package com.cysanix.isg.predictor.data

import com.cysanix.isg.predictor.data.api.MatchCentreService

class MatchCentreRepository(private val service: MatchCentreService) {

    fun getRaces() = service.getRaces().map { it.data }

    fun getRace(round: Int) = getRaces().map { races -> races.first { it.round == round} }

}
