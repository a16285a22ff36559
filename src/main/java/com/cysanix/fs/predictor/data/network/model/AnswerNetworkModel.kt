/*
 * Answer data returned by postAnswer, with no defaults, so the JSON must supply every field.
 */
package com.cysanix.fs.predictor.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class AnswerNetworkModel(
    val answerId: String,
    val id:String,
    val fanId: String,
    val status: String,
    val questionDetails: QuestionDetailsNetworkModel
)
