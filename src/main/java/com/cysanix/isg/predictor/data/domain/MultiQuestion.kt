/*
 * Question variant that holds a list of ApiQuestion items and passes round straight to the
 * Question constructor.
 */
package com.cysanix.isg.predictor.data.domain

class MultiQuestion(val questions: List<ApiQuestion>, round: Int) : Question(round)
