/*
 * Serializable request body sending one yes/no flag per contact channel.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ContactPreferencesRequestBody(
    val email: Boolean,
    val sms: Boolean,
    val post: Boolean,
)
