/*
 * A ConstraintLayout that, on construction, reads its styled attributes and then inflates the
 * article thumbnail layout into itself.
 */
package com.cysanix.cms.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import resource.LayoutIds
import resource.StyleableIds

class CmsArticleThumbnailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    init {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.CmsArticleThumbnailView, 0, 0)
        typedArray.getBoolean(StyleableIds.CmsArticleThumbnailView_defaultImage, true)
        // The TypedArray is handed back with recycle() after the last read, since it must not be
        // used once recycled.
        typedArray.recycle()
        init()
    }

    private fun init() {
        // Passing this as the root attaches the inflated children directly to this view instead of
        // returning a detached tree.
        View.inflate(context, LayoutIds.layout_article_thumbnail, this);
    }
}
