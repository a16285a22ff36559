/*
 * Immutable race summary with names, country, status, round and an optional remaining start time.
 */
package com.cysanix.isg.predictor.data.item

data class RaceSummaryItem(
    val competition: String,
    val name: String,
    val country: String,
    val fullName: String,
    val raceStartTimeRemaining: Int?,
    val status: String,
    val round: Int
)
