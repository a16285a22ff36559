/*
 * Wraps one ApiQuestion and passes its number to the Question superclass constructor.
 */
package com.cysanix.isg.predictor.data.domain

class SingleQuestion(
    val question: ApiQuestion,
    questionNumber: Int
) : Question(questionNumber) {


}
