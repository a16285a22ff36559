/*
 * Serializable request body whose only field is a name string.
 */
package com.cysanix.fs.leagues.data.model

import kotlinx.serialization.Serializable

@Serializable
data class LeagueRequestBody(
    val name: String,
)
