/*
 * Serializable record for one race as kotlinx.serialization decodes it; no property has a default,
 * so every key must be present, and only fastestLap may be null.
 */
package com.cysanix.isg.predictor.data.domain

import kotlinx.serialization.Serializable

@Serializable
data class MatchCentreRace(
    val id: String,
    val competition: String,
    val competitionId: Int,
    val date: String,
    val meetingId: String,
    val round: Int,
    val seasonId: String,
    val status: String,
    val name: String,
    val fullName: String,
    val country: String,
    val fastestLap: FastestLap?
)
