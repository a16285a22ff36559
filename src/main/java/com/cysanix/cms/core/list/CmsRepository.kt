/*
 * Implements the CMS data source over a remote service: every remote call first fetches a token
 * from the token source, flatMaps it into the service request and maps the response through the
 * parser so articles carry a localised category. It also keeps a local article list, which
 * setArticles replaces while appending the same articles to the shared holder.
 */
package com.cysanix.cms.core.list

import com.cysanix.cms.core.ICCmsCore
import com.cysanix.cms.core.common.CmsDataHolder
import com.cysanix.cms.core.model.CmsArticle
import com.cysanix.cms.core.model.CmsData
import com.cysanix.cms.core.model.CmsLocalisedCategory
import com.cysanix.cms.core.remote.CmsService

import io.reactivex.Single

internal class CmsRepository(
    private val service: CmsService,
    private val tokenSource: ICCmsCore.AuthTokenSource,
    private val parser: CmsParser
) : CmsDataSource {

    /**
     * Only written by setArticles; starts empty.
     */
    private var articles: List<CmsArticle> = mutableListOf()

    /**
     * Each call asks the token source anew; a failed token Single fails the whole chain before any
     * service request.
     */
    private fun authenticatedCall(): Single<String> {
        return tokenSource.getToken()
    }

    override fun getService(): CmsService {
        return service
    }

    override fun getArticle(clientId: String, articleId: String): Single<CmsArticle?> {
        return authenticatedCall()
            .flatMap { token -> service.getArticle(articleId, clientId, token) }
            .map { parser.mapArticle(it.data) }
    }

    override fun getArticles(
        clientId: String,
        page: Int,
        size: Int,
        sourceSystem: String?,
        sourceSystemId: String?,
        singlePage: Boolean?,
        tags: String?,
        excludedTags: String?,
        categoryId: String?,
        linkedIds: String?,
        language: String?
    ): Single<List<CmsArticle>> {
        // Positional arguments follow the service's parameter order, where language and token come
        // before singlePage.
        return authenticatedCall()
            .flatMap { token -> service.getArticles(
                clientId,
                page,
                size,
                sourceSystem,
                sourceSystemId,
                language,
                token,
                singlePage,
                tags,
                excludedTags,
                categoryId,
                linkedIds
            ) }
            .map { parser.mapArticles(it.data) }
    }

    override fun getArticles(): List<CmsArticle> {
        return this.articles
    }

    /**
     * The local list is replaced but the shared holder list is appended to, so calling this twice
     * with the same articles leaves duplicates there; a null holder list adds nothing.
     */
    override fun setArticles(articles: List<CmsArticle>) {
        this.articles = articles
        CmsDataHolder.articles?.addAll(articles)
    }

    override fun getCategories(clientId: String): Single<List<CmsLocalisedCategory>> {
        return authenticatedCall()
            .flatMap { token -> service.getCategories(clientId, token) }
            .map { it.data }
    }

    override fun getCmsData(
        clientId: String,
        page: Int,
        size: Int,
        sourceSystem: String?,
        sourceSystemId: String?,
        singlePage: Boolean?,
        tags: String?,
        excludedTags: String?,
        categoryId: String?,
        linkedIds: String?,
        language: String?
    ): Single<CmsData> {
        // Same request as getArticles, but mapData keeps the categories and single article, not
        // just the article list.
        return authenticatedCall()
            .flatMap { token -> service.getArticles(
                clientId,
                page,
                size,
                sourceSystem,
                sourceSystemId,
                language = language,
                authorization = token,
                singlePage = singlePage,
                tags = tags,
                notTags = excludedTags,
                categoryId = categoryId,
                linkedIds = linkedIds
            ) }
            .map { parser.mapData(it.data) }
    }

    /**
     * Requests a page of one article; an empty page yields null.
     */
    override fun getLatestArticle(clientId: String): Single<CmsArticle?> {
        return authenticatedCall()
            .flatMap { token -> service.getArticles(clientId, size = 1, authorization = token) }
            .map { parser.mapArticles(it.data).firstOrNull() }
    }

    /**
     * Looks up articles linked to the match id under a fixed source system and English language,
     * keeping the first.
     */
    override fun getMatchArticle(clientId: String, matchId: String): Single<CmsArticle?> {
        return authenticatedCall()
            .flatMap { token -> service.getArticles(clientId, linkedIdSourceSystem = "OPTA_MATCH", linkedIdSourceSystemId = matchId, language = "en", authorization = token) }
            .map { parser.mapArticles(it.data).firstOrNull() }
    }

    /**
     * Keeps only the first mapped article, or null when none is linked to the player.
     */
    override fun getPlayerArticle(clientId: String, playerId: String, sourceSystem: String): Single<CmsArticle?> {
        return authenticatedCall()
            .flatMap { token -> service.getArticles(clientId, linkedIdSourceSystem = sourceSystem, linkedIdSourceSystemId = playerId, authorization = token, singlePage = true) }
            .map { parser.mapArticles(it.data).firstOrNull() }
    }
}
