/*
 * Body that postAnswer sends, carrying only the chosen answerId.
 */
package com.cysanix.fs.predictor.data.network.model

import kotlinx.serialization.Serializable

@Serializable
class AnswerRequestBody(
    val answerId: String
)
