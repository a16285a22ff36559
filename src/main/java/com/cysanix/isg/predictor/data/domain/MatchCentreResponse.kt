/*
 * Serializable wrapper that pairs a status string with the list of decoded races.
 */
package com.cysanix.isg.predictor.data.domain

import kotlinx.serialization.Serializable

@Serializable
class MatchCentreResponse(
    val status: String,
    val data: List<MatchCentreRace>
)
