/*
 * Implements QuestionItem for a slide holding exactly one question, so the position-based lookups
 * return its single id and type, and isLocked starts true unless the caller passes false.
 */
package com.cysanix.isg.predictor.data.item

import com.cysanix.isg.predictor.data.domain.QuestionType

data class SingleQuestionItem(override val options: List<PredictionItem>,
                              override var isLocked: Boolean = true,
                              override val slide: Int,
                              override var questionNum: String?,
                              override val label: String,
                              override val validFrom: String,
                              override val validTo: String,
                              val id: String,
                              val type: QuestionType) : QuestionItem {

    /**
     * Ignores pos: every position maps to the sole question.
     */
    override fun getQuestionId(pos: Int): String{
        return id
    }

    override fun getQuestionType(pos: Int): QuestionType{
        return type
    }

    /**
     * Both fixed at 1, matching the single wrapped question.
     */
    override val unlockSlideThreshold = 1
    override val totalQuestions = 1

    override fun hasId(id: String): Boolean {
        return this.id.equals(id)
    }
}
