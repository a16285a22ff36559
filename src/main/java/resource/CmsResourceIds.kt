/*
 * Re-exposes the CMS core library's R ids as properties grouped by resource kind, so callers read
 * them from these objects instead of importing that R. Each object reads its values when it is
 * first used.
 */
package resource

import com.cysanix.cms.core.R

/** The CMS screens' layouts. */
object LayoutIds {
    val activity_gallery_detail = R.layout.activity_gallery_detail
    val activity_gallery_list = R.layout.activity_gallery_list
    val layout_article_thumbnail = R.layout.layout_article_thumbnail
}

/** The views the CMS screens look up. */
object ViewIds {
    val share_button = R.id.share_button
    val ic_cms__viewpager = R.id.ic_cms__viewpager
    val gallery_close_button = R.id.gallery_close_button
    val ic_cms__title_text_view = R.id.ic_cms__title_text_view
    val ic_cms__caption_text_view = R.id.ic_cms__caption_text_view
    val ic_cms__count_text_view = R.id.ic_cms__count_text_view
    val ic_cms__swipe_refresh_view = R.id.ic_cms__swipe_refresh_view
    val gallery_toolbar = R.id.gallery_toolbar
    val ic_cms__recycler_view = R.id.ic_cms__recycler_view
    val ic_cms__empty_state_container = R.id.ic_cms__empty_state_container
}

/** The CMS screens' strings. */
object StringIds {
    val gallery_image_count_text = R.string.gallery_image_count_text
}

/** The CMS views' styleables. */
object StyleableIds {
    /**
     * The attribute array passed to obtainStyledAttributes when the thumbnail view reads its XML
     * attributes.
     */
    val CmsArticleThumbnailView: IntArray = R.styleable.CmsArticleThumbnailView
    /**
     * An index into that array, not an attribute id; use it with the TypedArray obtained for
     * CmsArticleThumbnailView.
     */
    val CmsArticleThumbnailView_defaultImage = R.styleable.CmsArticleThumbnailView_defaultImage
}
