/*
 * Turns a response into slide items in two steps. The first map groups the questions into Question
 * slides, and the second numbers those slides and builds a binding item for each.
 */
package com.cysanix.isg.predictor.data.map

import com.cysanix.isg.predictor.data.domain.ApiQuestion
import com.cysanix.isg.predictor.data.domain.MultiQuestion
import com.cysanix.isg.predictor.data.domain.Question
import com.cysanix.isg.predictor.data.domain.QuestionResponse
import com.cysanix.isg.predictor.data.domain.QuestionType
import com.cysanix.isg.predictor.data.domain.SingleQuestion
import com.cysanix.isg.predictor.data.item.MultiQuestionItem
import com.cysanix.isg.predictor.data.item.QuestionItem
import com.cysanix.isg.predictor.data.item.SingleQuestionItem
import com.cysanix.isg.predictor.data.toBindingItem

/**
 * Groups a round's questions into slides: the three podium places make one multi-pick slide,
 * first; every other question is a slide of its own, in question-type order.
 */
class QuestionsMapper {

    /**
     * Membership in this list decides which questions merge into the podium slide. A question of
     * any other type gets a slide of its own.
     */
    private val podiumTypes = listOf(
        QuestionType.RACE_WINNER_FIRST_PLACE_FORMULA_ONE,
        QuestionType.RACE_WINNER_SECOND_PLACE_FORMULA_ONE,
        QuestionType.RACE_WINNER_THIRD_PLACE_FORMULA_ONE
    )

    fun map(response: QuestionResponse): List<Question> {
        // Sorting comes before the partition, so both groups keep the type order. Because sortedBy
        // is stable, questions of equal type keep their response order.
        val (podium, others) = response.data.sortedBy { it.type }.partition { it.type in podiumTypes }
        // Without podium questions there is no multi slide. Otherwise the slide's round is taken
        // from the first podium question after sorting.
        val multi = podium.takeIf { it.isNotEmpty() }?.let { MultiQuestion(it, it.first().round) }
        // For example, three podium questions and two others give three slides: the multi slide,
        // then the two singles.
        return listOfNotNull(multi) + others.map { SingleQuestion(it, it.round) }
    }

    /** Each item's slide is its own position; all start locked, the view model unlocks them. */
    fun map(questions: List<Question>): List<QuestionItem> =
        questions.mapIndexed { slide, question ->
            val number = "${slide + 1}/${questions.size}"
            // A multi item shows the first podium question's options, label and validity, but
            // carries every podium question's id and type in the same order. The number counts
            // slides, so with three slides the second reads "2/3".
            when (question) {
                is MultiQuestion -> question.questions.first().let { first ->
                    MultiQuestionItem(
                        options = first.options.map { it.toBindingItem() },
                        slide = slide,
                        questionNum = number,
                        label = first.label,
                        validFrom = first.validFrom,
                        validTo = first.validTo,
                        ids = question.questions.map(ApiQuestion::id),
                        types = question.questions.map(ApiQuestion::type)
                    )
                }
                is SingleQuestion -> question.question.let { q ->
                    SingleQuestionItem(
                        options = q.options.map { it.toBindingItem() },
                        slide = slide,
                        questionNum = number,
                        label = q.label,
                        validFrom = q.validFrom,
                        validTo = q.validTo,
                        id = q.id,
                        type = q.type
                    )
                }
            }
        }
}
