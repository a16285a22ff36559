/*
 * Optional order and source id for an age range; absent keys decode as null.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
class AgeRangeMetadataNetworkModel(
    val order: String? = null,
    val sourceId: String? = null
)
