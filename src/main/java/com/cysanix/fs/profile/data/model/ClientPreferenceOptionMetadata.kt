/*
 * Serializable metadata holding a hidden flag and an order value stored as text.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ClientPreferenceOptionMetadata(
    val hidden: Boolean,
    val order: String
)
