/*
 * League record decoded with kotlinx.serialization; ownerId and rankings are nullable, so JSON
 * null values for them decode without error.
 */
package com.cysanix.fs.leagues.data.model

import com.cysanix.fs.leaderboard.data.network.model.LeaderboardRankingsNetworkModel
import kotlinx.serialization.Serializable

@Serializable
data class LeagueNetworkModel(
    val id: String,
    val name: String,
    val pin: String,
    val ownerId: String?,
    val rankings: LeaderboardRankingsNetworkModel?
)
