package com.cysanix.isg.predictor.data.map

import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.isg.predictor.data.item.MediaItem
import com.cysanix.isg.predictor.data.item.NewsItem

/** The news lists' items: one per CMS article that has an id, with its hero title and image. */
object MediaItemMapper {
    fun map(articles: List<Article>): List<MediaItem> =
        articles.mapNotNull { article ->
            article.articleId?.let { id ->
                NewsItem(
                    id = id,
                    title = article.title,
                    thumbnailUrl = article.imageUrl,
                    category = article.displayCategory?.text,
                    date = article.publishDate,
                    contentDescription = article.title,
                    isLocked = article.blocked
                )
            }
        }
}
