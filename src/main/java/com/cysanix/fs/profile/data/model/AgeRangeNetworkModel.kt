/*
 * One age-range option: id is required, and missing value, metadata or selected decode as null or
 * false.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
class AgeRangeNetworkModel(
    val id: Int,
    val value: String? = null,
    val metadata: AgeRangeMetadataNetworkModel? = null,
    val selected: Boolean = false
)
