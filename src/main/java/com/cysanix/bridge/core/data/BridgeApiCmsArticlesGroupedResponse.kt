/*
 * Serializable response that maps string keys to article lists, plus a category map; either may be
 * null.
 */
package com.cysanix.bridge.core.data

import kotlinx.serialization.Serializable

@Serializable
data class BridgeApiCmsArticlesGroupedResponse(
    val articlesGrouped: Map<String, List<BridgeApiArticle>>?,
    val categories: Map<String, BridgeApiCategory>?,
)
