/*
 * Request payload that serializes a list of Preferences entries under the key preferences.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
class ClientPreferencesRequestBodyV2(
    val preferences: List<Preferences>
)
