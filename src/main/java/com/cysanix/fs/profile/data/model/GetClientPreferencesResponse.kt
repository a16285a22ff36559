/*
 * Serializable response envelope pairing a status string with a list of client preference models.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
data class GetClientPreferencesResponse(
    val status: String,
    val data: List<ClientPreferencesNetworkModel>
)
