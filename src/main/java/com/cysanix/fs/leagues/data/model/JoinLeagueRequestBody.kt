/*
 * Serializable request body holding a single pin string as its only field.
 */
package com.cysanix.fs.leagues.data.model

import kotlinx.serialization.Serializable

@Serializable
data class JoinLeagueRequestBody(
    val pin: String
)
