/*
 * Serializable question as the API delivers it, with options, round, validity window as strings,
 * and a nullable correct answer and subtitle.
 */
package com.cysanix.isg.predictor.data.domain

import kotlinx.serialization.Serializable

@Serializable
class ApiQuestion(
    val id: String,
    val type: QuestionType,
    val label: String,
    val active: Boolean,
    val options: List<QuestionOption>,
    val correctAnswer: String?,
    val validTo: String,
    val round: Int,
    val sport: String,
    val sourceId: String,
    val validFrom: String,
    val subTitle: String?
)
