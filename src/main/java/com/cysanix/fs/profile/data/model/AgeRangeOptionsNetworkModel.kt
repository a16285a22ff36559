/*
 * Holds the age-range options list; the key must be present but may be empty.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
class AgeRangeOptionsNetworkModel(
    val options: List<AgeRangeNetworkModel>
)
