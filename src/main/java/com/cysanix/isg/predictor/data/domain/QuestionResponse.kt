/*
 * Wraps a status string and the list of questions decoded from JSON.
 */
package com.cysanix.isg.predictor.data.domain

import kotlinx.serialization.Serializable

@Serializable
class QuestionResponse(
    val status: String,
    val data: List<ApiQuestion>
)
