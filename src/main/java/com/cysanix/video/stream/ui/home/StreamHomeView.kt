/*
 * Gives VideoHomeView a stream video collection for the opta id set as a styled attribute. The
 * collection is started at construction. The onClick setter passes the handler to the collection,
 * and detaching clears the collection.
 */
package com.cysanix.video.stream.ui.home

import android.content.Context
import android.util.AttributeSet
import com.cysanix.video.stream.R
import com.cysanix.video.stream.core.StreamVideoCollection
import com.cysanix.video.stream.core.models.StreamVideo
import com.cysanix.video.ui.home.VideoHomeView

class StreamHomeView(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : VideoHomeView(context, attrs, defStyleAttr) {

  private val collection: StreamVideoCollection

  var onClick: ((StreamVideo) -> Unit)? = null
    set(value) {
      field = value
      // Any later assignment replaces the collection's callback.
      collection.callback = value
    }

  init {
    val attributes = context.theme.obtainStyledAttributes(
        attrs,
        R.styleable.VideoHomeView,
        0,
        0
    )
    val optaId = attributes.getString(R.styleable.VideoHomeView_optaId)
    attributes.recycle()
    // Throws IllegalArgumentException if the optaId attribute is missing. Passes 1 where
    // StreamVideosView passes ICStreamVideo.limit.
    collection = StreamVideoCollection(requireNotNull(optaId), 1)
    start(collection)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    collection.clear()
  }
}
