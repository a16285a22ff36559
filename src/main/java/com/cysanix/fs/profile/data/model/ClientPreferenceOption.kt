/*
 * Serializable option pairing an id and value with metadata and a selected flag.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ClientPreferenceOption(
    val id: Int,
    val value: String,
    val metadata: ClientPreferenceOptionMetadata,
    val selected: Boolean
)
