/*
 * Declares the CMS operations: remote lookups for one article, article pages, categories and whole
 * responses, each returned as an RxJava Single, plus a synchronous getter and setter for a locally
 * held article list. Both paged queries take the same optional filters, which default to null so
 * callers pass only what they need.
 */
package com.cysanix.cms.core.list

import com.cysanix.cms.core.model.CmsArticle
import com.cysanix.cms.core.model.CmsData
import com.cysanix.cms.core.model.CmsLocalisedCategory
import com.cysanix.cms.core.remote.CmsService

import io.reactivex.Single

interface CmsDataSource {
    fun getArticle(clientId: String, articleId: String): Single<CmsArticle?>
    fun getArticles(
        clientId: String,
        page: Int,
        size: Int,
        sourceSystem: String? = null,
        sourceSystemId: String? = null,
        singlePage: Boolean? = null,
        tags: String? = null,
        excludedTags: String? = null,
        categoryId: String? = null,
        linkedIds: String? = null,
        language: String? = null
    ): Single<List<CmsArticle>>
    /**
     * Returns the list last stored through setArticles, without a network call.
     */
    fun getArticles(): List<CmsArticle>
    fun getService(): CmsService
    fun setArticles(articles: List<CmsArticle>)
    fun getCategories(clientId: String): Single<List<CmsLocalisedCategory>>
    fun getCmsData(
        clientId: String,
        page: Int,
        size: Int,
        sourceSystem: String? = null,
        sourceSystemId: String? = null,
        singlePage: Boolean? = null,
        tags: String? = null,
        excludedTags: String? = null,
        categoryId: String? = null,
        linkedIds: String? = null,
        language: String? = null
    ): Single<CmsData>

    fun getLatestArticle(clientId: String): Single<CmsArticle?>
    fun getMatchArticle(clientId: String, matchId: String): Single<CmsArticle?>
    /**
     * The default applies to every implementation, since Kotlin overrides inherit the interface's
     * default argument values.
     */
    fun getPlayerArticle(clientId: String, playerId: String, sourceSystem: String = "OPTA_PLAYER"): Single<CmsArticle?>
}
