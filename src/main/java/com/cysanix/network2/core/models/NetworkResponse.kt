/*
 * Serializable envelope holding a generic payload and a status string, without metadata.
 */
package com.cysanix.network2.core.models

import kotlinx.serialization.Serializable

@Serializable
data class NetworkResponse<T> (
    val data: T,
    val status: String
)
