/*
 * Serializable wrapper that pairs a status string with a generic list payload.
 */
package com.cysanix.fs.predictor.data.network.model

import kotlinx.serialization.Serializable

@Serializable
class ElraTecListResponse<T>(
    val status: String,
    val data: List<T>
)
