/*
 * Declares the Retrofit endpoints for the CMS backend, each returning an RxJava Single: one
 * article by id, a filtered and paged article list, and the category list. Every call takes a
 * required clientId query parameter, and the Authorization header is optional because it has a
 * default value.
 */
package com.cysanix.cms.core.remote

import com.cysanix.cms.core.model.CmsCategoryResponse
import com.cysanix.cms.core.model.CmsResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface CmsService {
  @GET("v2/articles/{id}")
  fun getArticle(
    @Path("id") id: String? = null,
    @Query("clientId") clientId: String,
    @Header("Authorization") authorization: String = ""
  ): Single<CmsResponse>

  /**
   * Retrofit leaves out any query parameter whose value is null, so callers pass only the filters
   * they need; tags, notTags and linkedIds are each sent as one string value.
   */
  @GET("v2/articles")
  fun getArticles(
    @Query("clientId") clientId: String,
    @Query("page") page: Int? = null,
    @Query("size") size: Int? = null,
    @Query("linkedId.sourceSystem") linkedIdSourceSystem: String? = null,
    @Query("linkedId.sourceSystemId") linkedIdSourceSystemId: String? = null,
    @Query("language") language: String? = null,
    @Header("Authorization") authorization: String = "",
    @Query("singlePage") singlePage: Boolean? = null,
    @Query("tags") tags: String? = null,
    @Query("notTags") notTags: String? = null,
    @Query("categoryId") categoryId: String? = null,
    @Query("linkedIds") linkedIds: String? = null
  ): Single<CmsResponse>

  @GET("v2/categories")
  fun getCategories(
    @Query("clientId") clientId: String,
    @Header("Authorization") authorization: String = ""
  ): Single<CmsCategoryResponse>
}
