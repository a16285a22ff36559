/*
 * Generic wrapper pairing a status string with a typed data payload.
 */
package com.cysanix.bridge.promoblocks.core.data.model

class BelraLinResponse<T>(
    val status: String,
    val data: T
)
