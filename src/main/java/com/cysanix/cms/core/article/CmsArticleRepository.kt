/*
 * Keeps a current article and gallery for each instance and copies every set into the shared
 * CmsDataHolder, while lookup by id reads directly from that holder.
 */
package com.cysanix.cms.core.article

import com.cysanix.cms.core.common.CmsDataHolder
import com.cysanix.cms.core.model.CmsArticle
import com.cysanix.cms.core.model.ContentGallery

class CmsArticleRepository : CmsArticleDataSource {

    private var currentArticle: CmsArticle? = null
    private var currentGallery: ContentGallery? = null

    override fun getArticle(articleId: String): CmsArticle? =
        CmsDataHolder.getArticleById(articleId)

    /**
     * Returns this instance's value, which can differ from CmsDataHolder if another instance set
     * one later.
     */
    override fun getCurrentArticle(): CmsArticle? = currentArticle

    override fun getCurrentGallery(): ContentGallery? = currentGallery

    override fun setCurrentArticle(currentArticle: CmsArticle?) {
        this.currentArticle = currentArticle
        CmsDataHolder.currentArticle = this.currentArticle
    }

    override fun setCurrentGallery(currentGallery: ContentGallery?) {
        this.currentGallery = currentGallery
        CmsDataHolder.currentGallery = this.currentGallery
    }
}
