/*
 * Season decoded from JSON; its fields have no defaults, so each must be present.
 */
package com.cysanix.fs.predictor.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class SeasonModel(
    val id: String,
    val active: Boolean,
    val competitions: List<CompetitionModel>
)
