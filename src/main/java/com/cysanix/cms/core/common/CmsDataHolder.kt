package com.cysanix.cms.core.common

import com.cysanix.cms.core.model.CmsArticle
import com.cysanix.cms.core.model.ContentGallery

object CmsDataHolder {
    var currentArticle: CmsArticle? = null
    var currentGallery: ContentGallery? = null
    /**
     * setArticles appends here without removing duplicates, so this list keeps every batch and a
     * lookup by id returns the earliest stored copy.
     */
    var articles: MutableList<CmsArticle?>? = mutableListOf()

    /**
     * Returns the first stored article with the given id, or null if there is none.
     */
    fun getArticleById(id: String?) = articles?.firstOrNull { it?.id == id }
}
