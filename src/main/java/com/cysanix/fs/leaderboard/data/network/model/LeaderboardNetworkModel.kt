/*
 * Serializable leaderboard with a size count and its user list.
 */
package com.cysanix.fs.leaderboard.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class LeaderboardNetworkModel(val size: Int, val users: List<LeaderboardUserNetworkModel>)
