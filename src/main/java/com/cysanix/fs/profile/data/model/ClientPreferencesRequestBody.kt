/*
 * Request payload that serializes the chosen preference option IDs as a list of integers.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
class ClientPreferencesRequestBody(
    val selectedOptionIds: List<Int>
)
