/*
 * Immutable result row: a prediction's percentage, its label, and whether it is the user's.
 */
package com.cysanix.isg.predictor.data.item

data class RaceResultItem(
    val id: String,
    val predictions: String,
    val percent: Int,
    val percentLabel: String,
    val isUserPrediction: Boolean,
    val round: Int?
)
