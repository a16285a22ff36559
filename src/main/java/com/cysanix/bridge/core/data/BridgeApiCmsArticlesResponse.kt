/*
 * Serializable response holding a required article list and a nullable string-keyed category map.
 */
package com.cysanix.bridge.core.data

import kotlinx.serialization.Serializable

@Serializable
data class BridgeApiCmsArticlesResponse(
    val articles: List<BridgeApiArticle>,
    val categories: Map<String, BridgeApiCategory>?,
)
