package com.cysanix.cms.core.article

import com.cysanix.cms.core.model.CmsArticle
import com.cysanix.cms.core.model.ContentGallery

/**
 * The article screen's data: the articles already held in memory, and the article and gallery the
 * screen shows now.
 */
interface CmsArticleDataSource {
    fun getArticle(articleId: String): CmsArticle?
    fun getCurrentArticle(): CmsArticle?
    fun getCurrentGallery(): ContentGallery?
    fun setCurrentArticle(currentArticle: CmsArticle?)
    fun setCurrentGallery(currentGallery: ContentGallery?)
}
