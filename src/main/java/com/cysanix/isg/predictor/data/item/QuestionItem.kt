/*
 * Contract for a question shown on a slide, exposing its options, lock state and question ids and
 * types looked up by index.
 */
package com.cysanix.isg.predictor.data.item

import com.cysanix.isg.predictor.data.domain.QuestionType

interface QuestionItem {
    val options: List<PredictionItem>
    val slide: Int
    var questionNum: String?
    val label: String
    val validFrom: String
    val validTo: String
    var isLocked: Boolean
    /**
     * The index defaults to 0, so callers can read the first question without passing an index.
     */
    fun getQuestionId(index: Int = 0): String
    fun getQuestionType(index: Int = 0): QuestionType
    fun hasId(id: String): Boolean
    val totalQuestions: Int
    val unlockSlideThreshold: Int
}
