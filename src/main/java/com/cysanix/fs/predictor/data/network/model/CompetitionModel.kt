/*
 * Serializable competition with its rounds and months, and every field is required.
 */
package com.cysanix.fs.predictor.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class CompetitionModel(
    val id: String,
    val active: Boolean,
    val rounds: List<RoundModel>,
    val months: List<MonthModel>
)
