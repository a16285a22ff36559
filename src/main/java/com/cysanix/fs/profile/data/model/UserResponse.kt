/*
 * Serializable reply envelope pairing a status string with an optional user profile payload.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UserResponse(
    var status: String,
    var data: UserProfileNetworkModel? = null
)
