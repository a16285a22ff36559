/*
 * Read-only view of an article: id, blocked and pinned are non-null, and every other field may be
 * absent.
 */
package com.cysanix.bridge.core.domain.models

/** An article as the Bridge CMS sends it; BridgeApiArticle is its wire form. */
interface BridgeArticle {
    val id: String
    val version: Int?
    val language: String?
    val clientId: String?
    val publishDate: String?
    val tags: List<String>?
    val url: String?
    val previewUrl: String?
    val blocked: Boolean
    /**
     * Both the list and its entries may be null, so filter the entries before use.
     */
    val categories: List<BridgeCategory?>?
    val displayCategory: BridgeCategory?
    val source: BridgeSource?
    val linkedIds: List<BridgeSource>?
    val heroMedia: BridgeHeroMedia?
    val content: List<BridgeContentBlock>?
    val readTimeMinutes: Int?
    val slug: String?
    val sponsors: List<BridgeSponsor>?
    val author: BridgeAuthor?
    val pinned: Boolean
}
