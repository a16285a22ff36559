/*
 * A serializable user record in which only the numeric id is required; every other field defaults
 * to null.
 */
package com.cysanix.fs.auth.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PublicUserNetworkModel(
    val id: Int,
    val firstName: String? = null,
    val lastName: String? = null,
    val screenName: String? = null,
    val profilePicture: String? = null,
)
