/*
 * Contact preference flags. Because set defaults to null, serialized input may omit it.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ContactPreferencesNetworkModel (
    val email: Boolean?,
    val set: Boolean? = null
)
