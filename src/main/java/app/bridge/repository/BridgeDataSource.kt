/*
 * Declares suspend functions, so every call has to run in a coroutine, and each returns the CMS
 * library's domain models. Articles come by id, by filters, by feed, as content blocks, or as a
 * form turned into an article. Polls are read and voted on by id, and those two poll calls are the
 * only ones whose token is non-null.
 */
package app.bridge.repository

import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.BridgeLinkedIdsOperator
import com.cysanix.bridge.core.domain.models.BridgePoll
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.Sponsor

/**
 * The Bridge CMS as the app reads it: articles (with their special blocks loaded), campaign
 * content, feeds and polls. ICBridge.bridgeClient hands out the one implementation.
 */
interface BridgeDataSource {

    /**
     * Returns a non-null Article, so an implementation that finds nothing has no way to report it
     * except by throwing.
     */
    suspend fun getCmsArticle(
        articleId: String,
        siteId: String,
        token: String?,
        language: String?,
        applyFonts: Boolean,
        noCache: Boolean
    ): Article

    /**
     * Twelve of the thirteen parameters are nullable, so a caller passes null for each filter it
     * does not use; tags is a list while notTags is one string.
     */
    suspend fun getArticles(
        siteId: String,
        token: String?,
        linkedIds: String?,
        linkedIdsOperator: BridgeLinkedIdsOperator?,
        tags: List<String>?,
        categoryId: String?,
        articleId: String?,
        notTags: String?,
        language: String?,
        singlePage: Boolean?,
        page: Int?,
        pageSize: Int?,
        sort: String?
    ): List<Article>

    /**
     * The null defaults are declared here, and Kotlin forbids an override from restating them, so
     * every implementation takes these defaults.
     */
    suspend fun getFeedArticles(
        token: String?,
        feedId: String,
        page: Int? = null,
        pageSize: Int? = null
    ): List<Article>

    /**
     * The filters resemble getArticles, but there is no paging, and tags and categories are single
     * strings.
     */
    suspend fun getContentBlocks(
        siteId: String,
        tags: String?,
        categories: String?,
        linkedIds: String?,
        linkedIdsOperator: BridgeLinkedIdsOperator?,
        sort: String?,
        token: String?,
        language: String?
    ): List<Article>

    suspend fun getFormAsArticle(siteId: String, formId: String, sponsor: Sponsor?): Article

    suspend fun getPoll(token: String, pollId: String): BridgePoll

    /**
     * Returns one PollOption rather than a whole BridgePoll.
     */
    suspend fun voteOnPoll(
        siteId: String,
        token: String,
        pollId: String,
        option: ContentBlock.PollOption,
        hasVoted: Boolean
    ): ContentBlock.PollOption
}
