/*
 * Serializable holder for a team's optional identifiers, nickname, crest URL and hidden flag.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so missing keys decode as null or false.
 */
@Serializable
class FavouriteTeamMetaDataNetworkModel(
    val optaId: String? = null,
    val rugbyVizId: String? = null,
    val compId: String? = null,
    val rugbyVizCompId: String? = null,
    val nickName: String? = null,
    val hidden: Boolean = false,
    val crestUrl: String? = null
)
