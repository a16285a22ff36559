/*
 * Several questions are grouped under one slide, and an index picks from the parallel ids and
 * types lists.
 */
package com.cysanix.isg.predictor.data.item

import com.cysanix.isg.predictor.data.domain.QuestionType

data class MultiQuestionItem(
    override val options: List<PredictionItem>,
    override var isLocked: Boolean = true,
    override val slide: Int,
    override var questionNum: String?,
    override val label: String,
    override val validFrom: String,
    override val validTo: String,
    val ids: List<String>,
    val types: List<QuestionType>
) : QuestionItem {
    override val totalQuestions
        get() = ids.size

    /**
     * Same value as totalQuestions: one per id in ids.
     */
    override val unlockSlideThreshold
        get() = ids.size

    /**
     * Throws IndexOutOfBoundsException outside ids; types must be at least as long as ids for
     * matching indexes.
     */
    override fun getQuestionId(index: Int): String = ids[index]

    override fun getQuestionType(index: Int): QuestionType = types[index]

    override fun hasId(id: String) = ids.contains(id)
}
