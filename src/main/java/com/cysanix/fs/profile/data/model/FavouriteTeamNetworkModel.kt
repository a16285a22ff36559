/*
 * One team option: an id, a value, optional metadata and a selected flag that defaults to false.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
class FavouriteTeamNetworkModel(
    val id: Int?,
    val value: String? = null,
    val metadata: FavouriteTeamMetaDataNetworkModel? = null,
    val selected: Boolean = false
)
