/*
 * Pairs a question id with the id of the chosen answer.
 */
package com.cysanix.isg.predictor.data.domain

data class AnswerBody(
    val questionId: String,
    val answerId: String
)
