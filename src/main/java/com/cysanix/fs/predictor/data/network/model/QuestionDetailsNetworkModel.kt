/*
 * Serializable question details with string fields for question, sport and competition, plus an
 * integer round.
 */
package com.cysanix.fs.predictor.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class QuestionDetailsNetworkModel(
    val questionId: String,
    val sport: String,
    val competitionId: String,
    val round: Int
)
