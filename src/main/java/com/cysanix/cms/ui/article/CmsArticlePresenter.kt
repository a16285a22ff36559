/*
 * loadArticle finds the article in memory or fetches it, then hands it to showArticle. showArticle
 * pushes the title, relative date, hero, each content item and the FAB state to the view, in that
 * order. It also records the article as current, which is what onFabClicked later reads. Fetched
 * articles are stored through setArticles and delivered on the main thread. clear drops a request
 * still pending.
 */
package com.cysanix.cms.ui.article

import android.text.format.DateUtils
import com.cysanix.cms.core.ICCmsCore
import com.cysanix.cms.core.article.CmsArticleDataSource
import com.cysanix.cms.core.list.CmsDataSource
import com.cysanix.cms.core.model.CMSContentType
import com.cysanix.cms.core.model.CmsArticle
import com.cysanix.cms.core.model.CmsContent
import com.cysanix.cms.core.model.ContentGallery
import com.cysanix.cms.core.model.ContentImage
import com.cysanix.cms.core.model.ContentText
import com.cysanix.cms.core.model.ContentVideo
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import logging.ErrorLogger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Shows one article: the one held in memory under its id, else the one the CMS returns for it. An
 * article that can't be had is logged and the screen closes.
 */
class CmsArticlePresenter(
    private val view: CmsArticleContract.View,
    private val articleRepository: CmsArticleDataSource,
    private val cmsRepository: CmsDataSource = ICCmsCore.repository,
    private val clientId: String = ICCmsCore.clientId
) : CmsArticleContract.Presenter {

    private val disposables = CompositeDisposable()

    override fun loadArticle(articleId: String) {
        // The toolbar is set up before anything loads, so it is there even when loading fails and
        // the screen closes.
        view.setupToolbar()
        val held = articleRepository.getArticle(articleId)
        // A held article is emitted synchronously, so showArticle runs inside this call, on the
        // caller's thread.
        val article = if (held != null) {
            Single.just(held)
        } else {
            cmsRepository.getArticle(clientId, articleId)
                .map { requireNotNull(it) { "No article $articleId" } }
                .doOnSuccess { cmsRepository.setArticles(listOf(it)) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
        // Only the network path changes threads. It is observed on the main thread, while the held
        // path stays on the calling thread.
        article.subscribeBy(
            onError = {
                ErrorLogger.e(it)
                view.closeScreen()
            },
            onSuccess = ::showArticle
        ).addTo(disposables)
    }

    private fun showArticle(article: CmsArticle) {
        // Recorded first so that the share FAB reads this article.
        articleRepository.setCurrentArticle(article)
        // One parsed date serves the header and every video. It is null when publishDate is
        // missing or unparseable, and then no date is set.
        val date = article.publishDate?.let(::parseDate)
        article.heroMedia?.title?.let(view::setTitle)
        date?.let {
            // The text is relative to now with minute resolution. For example, an article
            // published 90 seconds ago reads "1 minute ago".
            view.setDate(DateUtils.getRelativeTimeSpanString(it.time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString())
        }
        article.heroMedia?.content?.let { hero ->
            when (hero.contentType) {
                CMSContentType.VIDEO -> view.addHeroVideo(ContentVideo.fromContent(hero), date)
                CMSContentType.IMAGE -> hero.image?.let(view::addHeroImage)
                else -> Unit
            }
        }
        // Content is added in list order, so the view's order matches the article's. Null content
        // adds nothing.
        article.content.orEmpty().forEach { addContent(it, date) }
        // The FAB shares the URL, so it only shows when there is one.
        view.setFabVisible(article.url != null)
        view.trackArticleView(article)
    }

    private fun addContent(content: CmsContent, date: Date?) {
        when (content.contentType) {
            // A text item without content is skipped.
            CMSContentType.TEXT -> ContentText.fromContent(content).let { text ->
                text.content?.let { view.addHtmlContent(it, text.isHtml) }
            }
            CMSContentType.IMAGE -> view.addImage(ContentImage.fromContent(content))
            CMSContentType.VIDEO -> view.addVideo(ContentVideo.fromContent(content), date)
            CMSContentType.GALLERY -> ContentGallery.fromContent(content).let { gallery ->
                view.addGalleryButton(gallery)
            }
            // A promo block is keyed by the content's sourceSystemId; without one, nothing is
            // added.
            CMSContentType.PROMO -> content.sourceSystemId?.let(view::addPromoBlock)
            null -> Unit
        }
    }

    /** The article's link, shared as text. */
    override fun onFabClicked() {
        // Reads the article recorded by showArticle. Before one has loaded, nothing is shared.
        articleRepository.getCurrentArticle()?.url?.let(view::shareText)
    }

    /** The gallery list reads the current gallery: the one whose button was tapped. */
    override fun onGalleryClicked(gallery: ContentGallery) {
        articleRepository.setCurrentGallery(gallery)
        view.openGallery()
    }

    override fun onNavigateUp() {
        view.closeScreen()
    }

    override fun clear() {
        // Uses clear rather than dispose, so the container stays usable and a later loadArticle
        // can still subscribe.
        disposables.clear()
    }

    /** The CMS's ISO dates (e.g. 2026-03-01T10:00:00Z) are UTC; any fraction or zone text after the seconds is ignored. */
    private fun parseDate(text: String): Date? = runCatching {
        // A new formatter is made on each call because SimpleDateFormat keeps mutable state.
        // runCatching turns a parse failure into null.
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(text)
    }.getOrNull()
}
