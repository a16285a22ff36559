/*
 * Data class wrapping a ContentBlock with an optional id and tags.
 */
package com.cysanix.isg.predictor.data.item

import com.cysanix.bridge.core.domain.models.ContentBlock

data class ContentBlockItem(
    val id: String?,
    val tags: List<String>,
    val contentBlock: ContentBlock,
)
