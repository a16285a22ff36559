/*
 * Serializable client contact-preferences record; privacyPolicy, text and key may be null, while
 * the nested preferences object is required.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ClientContactPreferencesNetworkModel(
    val name: String,
    val client: String,
    val privacyPolicy: String?,
    val text: String?,
    val preferences: ContactPreferencesNetworkModel,
    val key: String?
)
