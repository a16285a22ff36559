/*
 * Serializable profile where screenName and profilePicture default to null when absent, but
 * firstName and lastName keys are required.
 */
package com.cysanix.isg.predictor.data.domain

import kotlinx.serialization.Serializable

@Serializable
class UserProfileLite(
    val id: String,
    val firstName: String?,
    val lastName: String?,
    val screenName: String? = null,
    val profilePicture: String? = null,
)
