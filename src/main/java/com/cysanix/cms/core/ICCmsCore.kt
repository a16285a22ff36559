/*
 * Process-wide entry point for CMS access. init must run first to store the Application and token
 * source, because the lazy service, clientId and repository read them, and using them earlier
 * throws UninitializedPropertyAccessException. The Retrofit service is built once, on first use,
 * from the base URL resource with JSON conversion and Rx call adapters. Every repository getter
 * builds a new instance on each access.
 */
package com.cysanix.cms.core

import adapter.RxCallAdapterFactory
import android.app.Application
import com.cysanix.cms.core.article.CmsArticleDataSource
import com.cysanix.cms.core.article.CmsArticleRepository
import com.cysanix.cms.core.gallery.detail.GalleryDetailDataSource
import com.cysanix.cms.core.gallery.detail.GalleryDetailRepository
import com.cysanix.cms.core.gallery.list.GalleryListDataSource
import com.cysanix.cms.core.gallery.list.GalleryRepository
import com.cysanix.cms.core.list.CmsDataSource
import com.cysanix.cms.core.list.CmsParser
import com.cysanix.cms.core.list.CmsRepository
import com.cysanix.cms.core.remote.CmsService
import converter.JsonConverterFactory
import io.reactivex.Single
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object ICCmsCore {

    interface AuthTokenSource {
        fun getToken() : Single<String>
    }

    private lateinit var app: Application

    private lateinit var authTokenSource: AuthTokenSource

    /**
     * Created once, so calling init again with another Application does not change the base URL
     * read the first time.
     */
    private val service: CmsService by lazy {
        val client = OkHttpClient.Builder().build()

        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(app.getString(R.string.ic_cms_base_url))
            .client(client)
            .addConverterFactory(JsonConverterFactory.create())
            .addCallAdapterFactory(RxCallAdapterFactory.create())
            .build()
        retrofit.create(CmsService::class.java)
    }

    fun init(app: Application, authTokenSource: AuthTokenSource = object: AuthTokenSource {
        override fun getToken(): Single<String> {
            return Single.just("")
        }
    }) {
        this.app = app
        this.authTokenSource = authTokenSource
    }

    /**
     * The client whose content the CMS calls ask for, from app resources.
     */
    val clientId: String get() = app.getString(R.string.ic_cms_client_id)

    /**
     * Reuses the single service but creates a new repository and parser on every access.
     */
    val repository: CmsDataSource get() = CmsRepository(
        service,
        authTokenSource,
        CmsParser(app)
    )

    /**
     * A new instance on each access, so current article and gallery fields are not shared between
     * instances, although each set also writes to CmsDataHolder.
     */
    val articleRepository: CmsArticleDataSource get() = CmsArticleRepository()

    val galleryRepository: GalleryListDataSource get() = GalleryRepository()

    val galleryDetailRepository: GalleryDetailDataSource get() = GalleryDetailRepository()
}
