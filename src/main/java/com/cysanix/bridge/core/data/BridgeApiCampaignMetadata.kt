/*
 * Serializable implementation of BridgeCampaignMetadata, holding one campaign's id, validity and
 * publish dates, tags, categories, description and linked sources.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgeCampaignMetadata
import kotlinx.serialization.Serializable

/**
 * Only id, categories and linkedIds reject null values; the remaining fields accept null.
 */
@Serializable
data class BridgeApiCampaignMetadata(
    override val id: String,
    override val validTo: String?,
    override val publishDate: String?,
    override val tags: List<String>?,
    override val categories: List<BridgeApiCategory>,
    override val description: String?,
    override val linkedIds: List<BridgeApiSource>
) : BridgeCampaignMetadata
