/*
 * Decoded reply holding a status string and the returned leagues.
 */
package com.cysanix.isg.predictor.data.domain

import kotlinx.serialization.Serializable

@Serializable
class LeaguesLiteResponse(
    val status: String,
    val data: List<LeagueLite>
)
