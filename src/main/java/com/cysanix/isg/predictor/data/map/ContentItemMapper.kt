package com.cysanix.isg.predictor.data.map

import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.isg.predictor.data.item.ContentBlockItem

/**
 * Maps the content blocks the CMS returns for a tag to items: one per block, in order, each
 * carrying its content's id and tags.
 */
object ContentItemMapper {

    fun mapContentBlock(content: List<Article>): List<ContentBlockItem> =
        content.flatMap { article ->
            article.blocks.map { ContentBlockItem(article.articleId, article.tags.orEmpty(), it) }
        }
}
