/*
 * Serializable response with a status string and optional data, defaulting to null.
 */
package com.cysanix.fs.auth.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AuthResponse(
    var status: String,
    var data: String? = null
)
