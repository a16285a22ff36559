/*
 * The presenter builds the article body through the view one piece at a time. What appears and in
 * what order follows the order of the presenter's add calls. The view forwards its toolbar, FAB
 * and gallery taps back to the presenter.
 */
package com.cysanix.cms.ui.article

import com.cysanix.cms.core.model.CmsArticle
import com.cysanix.cms.core.model.ContentGallery
import com.cysanix.cms.core.model.ContentImage
import com.cysanix.cms.core.model.ContentVideo
import java.util.Date

/**
 * The article screen (CmsArticleActivity) and its presenter.
 */
interface CmsArticleContract {

    interface View {
        fun setupToolbar()
        /**
         * The date passed with videos is the article's publish date. It is null when that date is
         * missing or cannot be parsed.
         */
        fun addHeroVideo(video: ContentVideo, date: Date?)
        fun addHeroImage(imageLink: String)
        fun addVideo(video: ContentVideo, date: Date?)
        fun addHtmlContent(content: String, isHtml: Boolean)
        fun addGalleryButton(gallery: ContentGallery)
        fun addPromoBlock(campaignId: String)
        fun addImage(image: ContentImage)
        fun setTitle(title: String)
        /**
         * Takes preformatted relative text, such as "5 minutes ago", not a raw date.
         */
        fun setDate(timeAgo: String)
        fun setFabVisible(buttonVisible: Boolean)
        fun closeScreen()
        fun openGallery()
        fun shareText(content: String)
        fun trackArticleView(article: CmsArticle?)
    }

    interface Presenter {
        fun loadArticle(articleId: String)
        fun onFabClicked()
        fun onGalleryClicked(gallery: ContentGallery)
        fun onNavigateUp()
        /**
         * Drops any article request still in flight.
         */
        fun clear()
    }
}
