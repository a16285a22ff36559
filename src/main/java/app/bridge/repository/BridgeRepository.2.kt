package app.bridge.repository

import auth.withBearerPrefix
import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.ContentBlock
import formatting.LinkedIdsFormatter
import java.util.Comparator

internal class BridgeRepository {

    /**
     * Fetches each non-empty source (article ids, categories, linked ids, tags) as a separate
     * request. A failing request adds an empty list, so one failed source never drops the others.
     */
    private suspend fun SpecialBlockLoader2(
        block: ContentBlock.RelatedContentBlock,
        token: String?,
        instanceId: String,
        pageSize: String
    ): List<Article> {
        val lists = mutableListOf<List<Article>>()
    
        if (!block.articleIds.isNullOrEmpty()) {
            // Only these explicitly chosen articles are re-sorted newest first. The other sources
            // keep the order the request returned.
            lists += runCatching {
                getCmsArticles(
                    instanceId = instanceId,
                    authorization = token?.withBearerPrefix(),
                    linkedId = null,
                    sectionId = null,
                    tags = null,
                    categoryId = null,
                    articleIds = block.articleIds.joinToString(","),
                    authorId = null,
                    pageSize = pageSize,
                    featured = false,
                    cursor = null
                )
            }.getOrElse { emptyList() }
                .sortedWith(PublishDateDescending())
        }
    
        if (!block.categoryIds.isNullOrEmpty()) {
            lists += runCatching {
                getCmsArticles(
                    instanceId = instanceId,
                    authorization = token?.withBearerPrefix(),
                    linkedId = null,
                    sectionId = null,
                    tags = null,
                    categoryId = block.categoryIds.joinToString(","),
                    articleIds = null,
                    authorId = null,
                    pageSize = pageSize,
                    featured = false,
                    cursor = null
                )
            }.getOrElse { emptyList() }
        }
    
        if (!block.linkedIds.isNullOrEmpty()) {
            lists += runCatching {
                getCmsArticles(
                    instanceId = instanceId,
                    authorization = token?.withBearerPrefix(),
                    linkedId = LinkedIdsFormatter.format(block.linkedIds),
                    sectionId = null,
                    tags = null,
                    categoryId = null,
                    articleIds = null,
                    authorId = null,
                    pageSize = pageSize,
                    featured = false,
                    cursor = null
                )
            }.getOrElse { emptyList() }
        }
    
        if (!block.tags.isNullOrEmpty()) {
            lists += runCatching {
                getCmsArticles(
                    instanceId = instanceId,
                    authorization = token?.withBearerPrefix(),
                    linkedId = null,
                    sectionId = null,
                    tags = block.tags,
                    categoryId = null,
                    articleIds = null,
                    authorId = null,
                    pageSize = pageSize,
                    featured = false,
                    cursor = null
                )
            }.getOrElse { emptyList() }
        }
    
        // Sources are joined in the order they were fetched, without removing duplicates. When no
        // source is set, the result is an empty list.
        return lists.flatten()
    }
    

    private suspend fun FormBlockLoader(
        block: ContentBlock.FormBlock,
        instanceId: String
    ): List<Article> {
        // A null formId throws inside runCatching, so it yields an empty list just like a failed
        // request.
        return runCatching {
            listOf(
                getFormAsArticle(
                    instanceId = instanceId,
                    formId = block.formId!!,
                    sponsors = block.sponsor
                )
            )
        }.getOrElse { emptyList() }
    }

    /* ------------------------------------------------------------------ */
    /*  nested helper classes                                             */
    /* ------------------------------------------------------------------ */
    // Orders articles newest first.
    class PublishDateDescending : Comparator<Article> {
        override fun compare(left: Article, right: Article): Int {
            // The arguments are swapped to sort newest first. Because compareValues treats null as
            // the smallest value, articles without a publish date come last.
            return compareValues(right.publishDate, left.publishDate)
        }
    }
}
