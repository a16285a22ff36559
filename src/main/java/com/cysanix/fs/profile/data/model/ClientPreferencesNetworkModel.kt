/*
 * Holds one client preference with its selectable options. kotlinx.serialization converts it to
 * and from network data.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ClientPreferencesNetworkModel(
    val clientId: String,
    val name: String,
    val description: String?,
    val key: String,
    val set: Boolean,
    val options: List<ClientPreferenceOption>
)
