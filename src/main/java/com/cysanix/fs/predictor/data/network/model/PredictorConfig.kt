/*
 * Serializable pair of a SeasonModel and a CompetitionModel; neither field has a default.
 */
package com.cysanix.fs.predictor.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class PredictorConfig(
    val season: SeasonModel,
    val competition: CompetitionModel
)
