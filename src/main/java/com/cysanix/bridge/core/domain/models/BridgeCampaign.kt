/*
 * Holds a campaign's content as the CMS sends it. Every member is nullable, so readers must cope
 * with a campaign that carries only some of them.
 */
package com.cysanix.bridge.core.domain.models

interface BridgeCampaign {
    /**
     * Says which kind of content the campaign carries. It is null when the payload has none.
     */
    val contentType: BridgeContentType?
    val content: String?
    val image: String?
    val videoThumbnail: String?
    val title: String?
    val text: String?
    val author: String?
    val pollId: String?
    val formId: String?
    val tags: List<String>?
    val categoryIds: List<String>?
    val articleIds: List<String>?
    val linkedIds: List<BridgeSource>?
    val feedUrl: String?
    val isHtml: Boolean?
    val campaign: BridgeCampaignMetadata?
    val link: String?
    val deepLink: String?
    val sourceSystem: String?
    val sourceSystemId: String?
    val children: List<BridgeContentBlock>?
    val appearance: Map<String, String>?
    val sponsor: BridgeSponsor?
    val rulesetId: String?
    val rulesetName: String?
}
