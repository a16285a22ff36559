package com.cysanix.fs.predictor.data.network.model

import kotlinx.serialization.Serializable

/**
 * One question of the questions list; keys missing from the payload decode to their defaults.
 */
@Serializable
data class QuestionNetworkModel(
    val id: String = "",
    val type: String = "",
    val label: String = "",
    val round: Int = 0,
    val options: List<QuestionOptionNetworkModel> = emptyList()
)
