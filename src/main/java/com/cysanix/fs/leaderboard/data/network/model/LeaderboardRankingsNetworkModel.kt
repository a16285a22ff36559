/*
 * Bundles one user entry with a leaderboard, decoded together by kotlinx.serialization as one
 * object.
 */
package com.cysanix.fs.leaderboard.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class LeaderboardRankingsNetworkModel(
    val user: LeaderboardUserNetworkModel,
    val leaderboard: LeaderboardNetworkModel
)
