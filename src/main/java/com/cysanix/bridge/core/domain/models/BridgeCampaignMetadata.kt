/*
 * Holds campaign metadata. Only id, categories and linked ids are non-null; the rest may be
 * absent.
 */
package com.cysanix.bridge.core.domain.models

interface BridgeCampaignMetadata {
    val id: String
    val validTo: String?
    val publishDate: String?
    val tags: List<String>?
    val categories: List<BridgeCategory>
    val description: String?
    val linkedIds: List<BridgeSource>
}
