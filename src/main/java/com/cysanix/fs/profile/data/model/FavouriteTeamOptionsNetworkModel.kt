/*
 * Wraps the list of team options; an absent options key decodes as an empty list.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
class FavouriteTeamOptionsNetworkModel(val options: List<FavouriteTeamNetworkModel> = emptyList())
