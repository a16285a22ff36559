/*
 * Shows one CMS article by letting a presenter fill this screen through the
 * CmsArticleContract.View callbacks. init reads the article id from the intent and asks the
 * presenter to load it. The presenter then calls back to set the title and date, put a hero video
 * or image into heroLayout, and append body blocks to contentLayout. Body blocks (HTML, images,
 * videos, gallery buttons and promo blocks) appear in the order the presenter calls them. Promo
 * campaigns are fetched asynchronously, and those subscriptions are collected in a
 * CompositeDisposable that init creates and onDestroy disposes, so addPromoBlock only works after
 * init has run.
 */
package com.cysanix.cms.ui.article

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cms.VideoInteractors
import com.cysanix.cms.core.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.cysanix.bridge.promoblocks.ui.PromoBlockView
import com.cysanix.cms.core.ICCmsCore
import com.cysanix.cms.core.model.CmsArticle
import com.cysanix.cms.core.model.ContentGallery
import com.cysanix.cms.core.model.ContentImage
import com.cysanix.cms.core.model.ContentVideo
import com.cysanix.cms.core.model.ContentVideoSource
import com.cysanix.cms.ui.gallery.list.GalleryListActivity
import htmlstyle.WebViewStyles
import htmlview.HtmlContentView
import imageloading.ImageLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import logging.ErrorLogger
import promoblocks.ICPromoBlocks
import tracker.Analytics
import tracking.EventPayload
import tracking.TrackingEvent
import utils.DimensionUtils
import utils.LinkOpener
import videoview.BrightcoveVideoView
import videoview.EmbedVideoView
import videoview.StreamVideoView
import java.util.Date

/**
 * Intent extra keys; the language and auth token extras are read back only in addPromoBlock, and
 * both may be absent.
 */
private const val ARTICLE_ID_EXTRA = "ARTICLE_ID_EXTRA"
private const val ARTICLE_LANGUAGE_EXTRA = "ARTICLE_LANGUAGE_EXTRA"
private const val ARTICLE_AUTH_TOKEN_EXTRA = "ARTICLE_AUTH_TOKEN_EXTRA"

class CmsArticleActivity : AppCompatActivity(), CmsArticleContract.View {
  companion object {
    /**
     * Builds the intent that opens the article with [articleId]; [language] and [authToken]
     * are passed on as optional extras.
     */
    fun createIntent(
      context: Context,
      articleId: String,
      language: String?,
      authToken: String?
    ): Intent = Intent(context, CmsArticleActivity::class.java).apply {
      putExtra(ARTICLE_ID_EXTRA, articleId)
      putExtra(ARTICLE_LANGUAGE_EXTRA, language)
      putExtra(ARTICLE_AUTH_TOKEN_EXTRA, authToken)
    }
  }

  /**
   * Created lazily on first use in init and wired to this view and the repository held by
   * ICCmsCore.
   */
  private val presenter: CmsArticleContract.Presenter by lazy { CmsArticlePresenter(this, ICCmsCore.articleRepository) }
  /**
   * Created in init; addPromoBlock fails with requireNotNull if it is called before then.
   */
  private var disposables: CompositeDisposable? = null

  private var placeholderDrawable: Drawable? = null

  /**
   * The layout is set before loadArticle so that any view callback the presenter triggers can find
   * its views; the intent must carry ARTICLE_ID_EXTRA (as createIntent ensures), otherwise the
   * non-null assertions throw.
   */
  private fun init() {
    disposables = CompositeDisposable()
    setContentView(R.layout.cms_article)
    val articleId = intent.extras!!.getString(ARTICLE_ID_EXTRA)!!
    presenter.loadArticle(articleId)
    // The nullable lookup lets init continue even when the layout has no FAB.
    findViewById<FloatingActionButton?>(R.id.ic_cms__fab)?.setOnClickListener { presenter.onFabClicked() }
  }

  /**
   * An IllegalArgumentException from ImageLoader is logged and swallowed, so the view simply stays
   * without an image.
   */
  private fun loadImage(url: String, view: ImageView) {
    try {
      ImageLoader.load(view, url, loadCircular = false, placeholder = placeholderDrawable)
    } catch (e: IllegalArgumentException) {
      ErrorLogger.e(e)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    init()
  }

  override fun setupToolbar() {
    setSupportActionBar(findViewById(R.id.toolbar))
    supportActionBar?.apply {
      setDisplayHomeAsUpEnabled(true)
      setDisplayShowTitleEnabled(false)
    }
  }

  /**
   * The "H,16:9" ratio derives the height from the full width, so a width of 1080 px gives about
   * 608 px. Stream and Brightcove videos fall back to the current time when no date is given, and
   * a null or unlisted source adds nothing.
   */
  override fun addHeroVideo(video: ContentVideo, date: Date?) {
    val layoutParams = ConstraintLayout.LayoutParams(
      ConstraintLayout.LayoutParams.MATCH_PARENT,
      ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
    ).apply {
      dimensionRatio = "H,16:9"
    }
    val viewGroup = findViewById<ConstraintLayout>(R.id.heroLayout)
    val videoView: LinearLayout? = video.sourceSystem?.let { source ->
      when (source) {
        ContentVideoSource.YOUTUBE -> EmbedVideoView(this, video = video)
        ContentVideoSource.STREAM -> {
          val videoDate = date ?: Date()
          val interactor = VideoInteractors.stream(this)
          StreamVideoView(this, video = video, interactor = interactor, date = videoDate)
        }
        ContentVideoSource.BRIGHTCOVE -> {
          val videoDate = date ?: Date()
          val interactor = VideoInteractors.brightcove(this)
          BrightcoveVideoView(this, video = video, interactor = interactor, date = videoDate)
        }
        else -> null
      }
    }
    // Index -1 appends the video after any existing children of heroLayout.
    videoView?.let { viewGroup.addView(it, -1, layoutParams) }
  }

  override fun addHeroImage(imageLink: String) {
    val imageView = ImageView(this, null, R.attr.cmsHeroImageStyle).apply {
      scaleType = ImageView.ScaleType.CENTER_CROP
    }

    val layoutParams = ConstraintLayout.LayoutParams(
      ConstraintLayout.LayoutParams.MATCH_PARENT,
      ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
    ).apply {
      dimensionRatio = "H,16:9"
    }
    loadImage(imageLink, imageView)

    val viewGroup = findViewById<ConstraintLayout>(R.id.heroLayout)
    viewGroup.addView(imageView, -1, layoutParams)
  }

  /**
   * Unlike addHeroVideo, this passes the date through even when it is null and adds the view with
   * contentLayout's default layout params, after whatever was added earlier.
   */
  override fun addVideo(video: ContentVideo, date: Date?) {
    val viewGroup = findViewById<LinearLayout>(R.id.contentLayout)
    val videoView: LinearLayout? = video.sourceSystem?.let { source ->
      when (source) {
        ContentVideoSource.YOUTUBE -> EmbedVideoView(this, video = video)
        ContentVideoSource.STREAM -> StreamVideoView(this, video = video, interactor = VideoInteractors.stream(this), date = date)
        ContentVideoSource.BRIGHTCOVE -> BrightcoveVideoView(this, video = video, interactor = VideoInteractors.brightcove(this), date = date)
        else -> null
      }
    }
    videoView?.let { viewGroup.addView(it) }
  }

  /**
   * When isHtml is true, the content is loaded as a complete HTML document; otherwise it goes
   * through HtmlContentView.loadHtml. Both paths use the baseUrl string resource, and the shared
   * stylesheet is attached first.
   */
  override fun addHtmlContent(content: String, isHtml: Boolean) {
    val viewGroup = findViewById<LinearLayout>(R.id.contentLayout)
    val htmlContentView = HtmlContentView(this).apply {
      scrollingEnabled = false
      addStyleSheet(WebViewStyles.styleSheet("css/style.css", null))
      if (isHtml) {
        loadDataWithBaseURL(getString(R.string.baseUrl), content, "text/html", "UTF-8", null)
      } else {
        loadHtml(content, getString(R.string.baseUrl))
      }
    }
    viewGroup.addView(htmlContentView)
  }

  /**
   * The click is routed back to the presenter with this gallery, and the presenter decides whether
   * to call openGallery; the 8 dp side margins inset the button from the content edges.
   */
  override fun addGalleryButton(gallery: ContentGallery) {
    val viewGroup = findViewById<LinearLayout>(R.id.contentLayout)
    val galleryButton = Button(this).apply {
      text = context.getString(R.string.galleryButtonLabel)
      setOnClickListener { presenter.onGalleryClicked(gallery) }
      setTextColor(Color.WHITE)
      setBackgroundColor(ContextCompat.getColor(context, R.color.cmsButton))
      val layoutParams = LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT
      ).apply {
        setMargins(DimensionUtils.dpToPx(8), 0, DimensionUtils.dpToPx(8), 0)
      }
      this.layoutParams = layoutParams
    }

    viewGroup.addView(galleryButton)
  }

  override fun setTitle(title: String) {
    findViewById<TextView?>(R.id.titleView)?.text = title
  }

  override fun setDate(timeAgo: String) {
    findViewById<TextView?>(R.id.dateView)?.text = timeAgo
  }

  /**
   * Unlike init, this lookup is non-null, so the layout must contain ic_cms__fab whenever the
   * presenter calls it.
   */
  override fun setFabVisible(buttonVisible: Boolean) {
    val fab = findViewById<FloatingActionButton>(R.id.ic_cms__fab)
    val visibility = if (buttonVisible) View.VISIBLE else View.GONE
    fab.visibility = visibility
  }

  /**
   * The presenter is told about the Up press, and the result from super is still returned for
   * every item.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      presenter.onNavigateUp()
    }
    return super.onOptionsItemSelected(item)
  }

  /**
   * Disposing cancels pending promo-campaign fetches so that their callbacks cannot bind into
   * views of a destroyed screen.
   */
  override fun onDestroy() {
    super.onDestroy()
    presenter.clear()
    disposables?.dispose()
  }

  override fun closeScreen() {
    finish()
  }

  /**
   * Starts the gallery list without extras.
   */
  override fun openGallery() {
    startActivity(Intent(this, GalleryListActivity::class.java))
  }

  /**
   * Sends the text as plain text through a system chooser titled with the shareChooserTitle
   * string.
   */
  override fun shareText(content: String) {
    val shareIntent = Intent(Intent.ACTION_SEND).apply {
      type = "text/plain"
      putExtra(Intent.EXTRA_TEXT, content)
    }
    val shareString = getString(R.string.shareChooserTitle)
    startActivity(Intent.createChooser(shareIntent, shareString))
  }

  /**
   * A null article publishes nothing; otherwise the event has the fixed category "News Article",
   * the article id as action and the hero media title (possibly null) as name.
   */
  override fun trackArticleView(article: CmsArticle?) {
    val event = article?.let {
      TrackingEvent(
        payload = EventPayload(
          categoryName = "News Article",
          actionName = it.id,
          name = it.heroMedia?.title
        )
      )
    }
    if (event != null) {
      Analytics.broadcaster.publish(event)
    }
  }

  /**
   * The promo view is added right away while still empty and is filled on the main thread once the
   * campaign arrives, with the fetch running on the IO scheduler. Errors are only logged, and
   * language and auth token come from intent extras that may be null.
   */
  override fun addPromoBlock(campaignId: String) {
    val contentLayout = findViewById<LinearLayout>(R.id.contentLayout)
    val promoBlockView = PromoBlockView(this)

    val language = intent.getStringExtra(ARTICLE_LANGUAGE_EXTRA)
    val authToken = intent.getStringExtra(ARTICLE_AUTH_TOKEN_EXTRA)

    val observable = ICPromoBlocks
      .campaignsRepository
      .fetchCampaign(id = campaignId, language = language, authToken = authToken)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())

    observable.subscribeBy(
      onError = ErrorLogger::e,
      onSuccess = { promoItem -> promoBlockView.bindItem(promoItem) }
    ).addTo(requireNotNull(disposables))
    val layoutParams = LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.MATCH_PARENT,
      LinearLayout.LayoutParams.WRAP_CONTENT
    ).apply {
        setMargins(0, DimensionUtils.dpToPx(8), 0, DimensionUtils.dpToPx(8))
    }
    promoBlockView.layoutParams = layoutParams
    contentLayout.addView(promoBlockView)
  }

  /**
   * Images without a URL are skipped entirely; when a link is present, tapping the image opens it
   * through LinkOpener.
   */
  override fun addImage(image: ContentImage) {
    val link = image.link
    val url = image.image
    if (url == null) return
    val imageView = ImageView(this).apply {
      scaleType = ImageView.ScaleType.CENTER
      adjustViewBounds = true
      val layoutParams = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
      ).apply {
        setMargins(0, DimensionUtils.dpToPx(8), 0, DimensionUtils.dpToPx(8))
      }
      this.layoutParams = layoutParams
    }
    loadImage(url, imageView)
    val contentLayout = findViewById<LinearLayout>(R.id.contentLayout)
    contentLayout.addView(imageView)
    if (link != null) {
      imageView.setOnClickListener {
        LinkOpener.openLink(this, link)
      }
    }
  }
}
