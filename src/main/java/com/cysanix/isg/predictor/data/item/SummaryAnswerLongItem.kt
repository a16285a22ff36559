package com.cysanix.isg.predictor.data.item

import android.graphics.Color

/**
 * Summary item for a question whose answer is shown as a prediction item,
 * along with related data
 */
data class SummaryAnswerLongItem(
    val driverIndicatorVisibility: Boolean,
    val podiumIcon: Int?,
    val shouldShowCorrectIcon: Boolean,
    val shouldShowWrongPrediction: Boolean,
    val shouldShowFastestLap: Boolean,
    val answer: PredictionItem?,
    val wrongAnswer: PredictionItem?,
    val showWrongAnswerErrorState: Boolean,
    val correctTeamColorString: String?,
    val wrongTeamColorString: String?,
    val fastestLap: FastestLapItem?
) : SummaryItem {
    /**
     * For both colours, null falls back to black, but Color.parseColor throws
     * IllegalArgumentException on an unparseable string, so a bad colour fails when the item is
     * built.
     */
    val correctTeamColor : Int = Color.parseColor(correctTeamColorString ?: "#000000")
    val wrongTeamColor : Int = Color.parseColor(wrongTeamColorString ?: "#000000")
}
