/*
 * Holds one article as a kotlinx.serialization data class that fills in the BridgeArticle
 * contract, with nested parts typed as the other BridgeApi classes; only id, blocked and pinned
 * are non-null.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgeArticle
import kotlinx.serialization.Serializable

/**
 * No property has a default, so under default Json settings each key must appear in the input.
 * Nullable ones may carry null, and categories may hold null entries.
 */
@Serializable
data class BridgeApiArticle(
    override val id: String,
    override val version: Int?,
    override val language: String?,
    override val clientId: String?,
    override val publishDate: String?,
    override val tags: List<String>?,
    override val url: String?,
    override val previewUrl: String?,
    override val blocked: Boolean,
    override val categories: List<BridgeApiCategory?>?,
    override val displayCategory: BridgeApiCategory?,
    override val source: BridgeApiSource?,
    override val linkedIds: List<BridgeApiSource>?,
    override val heroMedia: BridgeApiHeroMedia?,
    override val content: List<BridgeApiContentBlock>?,
    override val readTimeMinutes: Int?,
    override val slug: String?,
    override val sponsors: List<BridgeApiSponsor>?,
    override val author: BridgeApiAuthor?,
    override val pinned: Boolean,
): BridgeArticle
