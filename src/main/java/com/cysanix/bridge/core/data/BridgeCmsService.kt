/*
 * Retrofit suspend endpoints for the CMS. They list or group articles by client, fetch one article
 * by id or slug, run a feed, and read categories as single entries or trees. Each result is
 * wrapped in NetworkResponse. Every call except the feed execution needs a clientId, and most
 * filters default to null, so Retrofit drops them from the query.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgeLinkedIdsOperator
import com.cysanix.network2.core.models.NetworkResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.Query

internal interface BridgeCmsService {

    /**
     * tags is a List, so Retrofit repeats the parameter, for example tags=a&tags=b, while notTags
     * is sent once as a single string. linkedIds goes into the URL unencoded, so the caller must
     * encode it.
     */
    @GET("v2/articles")
    suspend fun getArticles(
        @Header("Authorization") authorization: String? = null,
        @Query("clientId") clientId: String,
        @Query("page") page: Int? = null,
        @Query("size") size: Int? = null,
        @Query("sort") sort: String? = null,
        @Query("language") language: String? = null,
        @Query("singlePage") singlePage: Boolean? = null,
        @Query("tags") tags: List<String>? = null,
        @Query("notTags") notTags: String? = null,
        @Query("categoryId") categoryId: String? = null,
        @Query("linkedIds", encoded = true) linkedIds: String? = null,
        @Query("linkedIdsOperator") linkedIdsOperator: BridgeLinkedIdsOperator? = null,
        @Query("articleId") articleId: String? = null
    ): NetworkResponse<BridgeApiCmsArticlesResponse>

    @GET("v2/articles/grouped")
    suspend fun getArticlesGrouped(
        @Query("clientId") clientId: String,
        @Query("categoryId") categoryId: String,
        @Query("groupSize") groupSize: Int? = null
    ): NetworkResponse<BridgeApiCmsArticlesGroupedResponse>

    /**
     * The header map is applied as given, so callers pass any Authorization or language headers in
     * it. Retrofit rejects a null map.
     */
    @GET("v2/articles/{id}")
    suspend fun getArticle(
        @HeaderMap headers: Map<String, String>,
        @Path("id") id: String,
        @Query("clientId") clientId: String
    ): NetworkResponse<BridgeApiCmsArticleResponse>

    @GET("v2/articles/slug/{slug}")
    suspend fun getArticleBySlug(
        @HeaderMap headers: Map<String, String>,
        @Path("slug") slug: String,
        @Query("clientId") clientId: String
    ): NetworkResponse<BridgeApiCmsArticleResponse>

    /**
     * The Kotlin parameter parentChild is sent as tree and defaults to true, so the category comes
     * back with its children unless the caller opts out.
     */
    @GET("v2/categories/{categoryId}")
    suspend fun getSubCategories(
        @Path("categoryId") categoryId: String,
        @Query("clientId") clientId: String,
        @Query("tree") parentChild: Boolean = true
    ): NetworkResponse<BridgeApiCategory>

    /**
     * Feeds are addressed only by feedId, with no clientId query. Paging is optional and omitted
     * when null.
     */
    @GET("v1/feeds/{feedId}/execute")
    suspend fun getFeedArticles(
        @Header("Authorization") authorization: String? = null,
        @Path("feedId") feedId: String,
        @Query("page") page: Int? = null,
        @Query("size") size: Int? = null
    ): NetworkResponse<BridgeApiCmsArticlesResponse>

    /**
     * Unlike getSubCategories, tree has no default here, so every caller must choose a flat or
     * nested result.
     */
    @GET("v2/categories")
    suspend fun getCategories(
        @Query("clientId") clientId: String,
        @Query("tags") tags: List<String>?,
        @Query("tree") parentChild: Boolean
    ): NetworkResponse<List<BridgeApiCategory>>
}
