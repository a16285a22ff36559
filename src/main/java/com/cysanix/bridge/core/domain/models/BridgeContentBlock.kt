package com.cysanix.bridge.core.domain.models

/**
 * A content block as the CMS sends it. Every member reads null unless the block has it, so a
 * custom block (BridgeCustomContentBlock) only overrides what it holds.
 */
interface BridgeContentBlock {
    val id: String? get() = null
    val title: String? get() = null
    val text: String? get() = null
    val contentType: BridgeContentType? get() = null
    val content: String? get() = null
    val author: String? get() = null
    val image: String? get() = null
    val link: String? get() = null
    val deepLink: String? get() = null
    val children: List<BridgeContentBlock>? get() = null
    val imageThumbnail: String? get() = null
    val videoThumbnail: String? get() = null
    val countries: List<String?>? get() = null
    val isWhiteList: Boolean? get() = null
    val sourceSystem: String? get() = null
    val sourceSystemId: String? get() = null
    val isHtml: Boolean? get() = null
    val metadata: BridgeContentMetadata? get() = null
    val summary: String? get() = null
    val appearance: Map<String, String>? get() = null
    val articleIds: List<String>? get() = null
    val categoryIds: List<String>? get() = null
    val linkedIds: List<BridgeSource>? get() = null
    val tags: List<String>? get() = null
    val pollId: String? get() = null
    val formId: String? get() = null
    val openInNewTab: Boolean? get() = null
    val sponsor: BridgeSponsor? get() = null
}
