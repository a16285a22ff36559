package com.cysanix.isg.predictor.data.map

import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.isg.predictor.data.item.ContentBlockItem

/** Promo content from the CMS: every block of the tagged articles, in order, with the tags. */
object ContentItemMapper {
    fun mapContentBlock(articles: List<Article>): List<ContentBlockItem> =
        articles.flatMap { article ->
            article.blocks.map { ContentBlockItem(it.id, article.tags.orEmpty(), it) }
        }
}
