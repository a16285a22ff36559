/*
 * Serializable preference key with its chosen option ids; as a plain class, its equality is by
 * identity.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
class Preferences(
    val key: String,
    val selectedOptionIds: List<Int>
)
