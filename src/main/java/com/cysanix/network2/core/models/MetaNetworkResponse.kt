/*
 * Serializable envelope pairing a generic payload with a status string and generic metadata.
 */
package com.cysanix.network2.core.models

import kotlinx.serialization.Serializable

@Serializable
data class MetaNetworkResponse<T, U> (
    val data: T,
    val status: String,
    val metadata: U
)
