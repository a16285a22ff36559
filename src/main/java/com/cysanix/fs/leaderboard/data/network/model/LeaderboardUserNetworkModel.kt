/*
 * Decoded user entry; names, screen name and picture accept JSON null, while id, rank and userType
 * need non-null values.
 */
package com.cysanix.fs.leaderboard.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class LeaderboardUserNetworkModel(
    val id: String,
    val firstName: String?,
    val lastName: String?,
    val screenName: String?,
    val profilePicture: String?,
    val rank: Int,
    val userType: String
)
