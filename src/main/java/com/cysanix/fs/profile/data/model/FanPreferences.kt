/*
 * Serializable per-sport preference group; the option list defaults to empty when absent.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
class FanPreferences(
    val sport: String,
    val name: String,
    val key: String,
    val options: List<FavouriteTeamNetworkModel> = emptyList(),
)
