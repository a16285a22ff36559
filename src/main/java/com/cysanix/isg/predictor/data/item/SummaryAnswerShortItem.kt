package com.cysanix.isg.predictor.data.item

/**
 * Summary item for a question whose answer is shown with a short question summary
 */
data class SummaryAnswerShortItem(
    val questionSummary: String,
    val shouldShowCorrectIcon: Boolean,
    val shouldShowWrongPrediction: Boolean,
    val answer: PredictionItem?,
    val wrongAnswer: PredictionItem?
) : SummaryItem
