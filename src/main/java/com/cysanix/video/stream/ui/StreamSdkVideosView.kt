/*
 * Shows a list of stream videos, filled either from a named feed or from a team query built here.
 * Styled attributes fix the feed id, orientation and horizontal item width at construction. The
 * callers' limit is copied into the collection on each load, and clicks reach onClick through the
 * collection. Detaching clears the collection.
 */
package com.cysanix.video.stream.ui

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cysanix.video.stream.R
import com.cysanix.video.stream.core.StreamSdkVideoCollection
import com.cysanix.video.stream.core.models.StreamVideo
import com.cysanix.video.ui.common.VideoRecyclerViewAdapter
import com.cysanix.video.ui.common.VideosView

class StreamSdkVideosView(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : VideosView(context, attrs, defStyleAttr) {

  private val collection: StreamSdkVideoCollection
  /**
   * Read during construction; the values used later are copied out and the array is recycled.
   */
  private var attributes: TypedArray = context.theme.obtainStyledAttributes(
      attrs,
      R.styleable.StreamSdkVideosView,
      0,
      0
  )
  /**
   * An empty string when the attribute is not set.
   */
  private var feedId: String = attributes.getString(R.styleable.StreamSdkVideosView_feedId) ?: ""
  private val horizontal: Boolean =
      attributes.getBoolean(R.styleable.StreamSdkVideosView_horizontal, false)
  /**
   * Defaults to 100 and only takes effect when horizontal is true.
   */
  private val itemWidthPercentage: Int =
      attributes.getInteger(
          R.styleable.StreamSdkVideosView_item_width_percentage_in_horizontal_scroll, 100
      )
  /**
   * Only read when loadFeed or loadTeamVideos runs, so set it before loading.
   */
  var limit: Int? = null

  var onClick: ((StreamVideo) -> Unit)? = null

  init {
    // The property initializers above run before this block, so every attribute has already been
    // read when the array is recycled.
    attributes.recycle()
    // The lambda reads onClick at click time, so a handler set after construction is still used.
    collection = StreamSdkVideoCollection {
      onClick?.invoke(it)
    }
    initialiseRecycler()
  }

  private fun escapeSpaces(text: String): String {
    // Each space becomes two backslashes followed by %20, so "Real Madrid" gives
    // "Real\\%20Madrid".
    return text.replace(" ", "\\\\%20")
  }

  private fun getRecyclerLayoutManager(): LinearLayoutManager {
    return if (horizontal) {
      LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    } else {
      LinearLayoutManager(context)
    }
  }

  private fun setHorizontalItemWidth() {
    if (horizontal) {
      videoRecyclerViewAdapter.setHorizontalItemWidth(itemWidthPercentage)
    }
  }

  override fun initialiseRecycler() {
    findViewById<RecyclerView>(R.id.vid__recycler)?.apply {
      layoutManager = getRecyclerLayoutManager()
      adapter = videoRecyclerViewAdapter
      setHorizontalItemWidth()
    }
  }

  override fun initializeAdapter(): VideoRecyclerViewAdapter {
    return VideoRecyclerViewAdapter(
        context,
        collection,
        callback,
        feedId
    )
  }

  fun loadFeed(feedId: String) {
    this.feedId = feedId
    collection.limit = limit
    videoRecyclerViewAdapter.loadFeed(feedId)
  }

  fun loadTeamVideos(vararg teams: String) {
    // For "A B" and "C" this gives "metaData.team:(A\\%20B) AND (C)". With no teams, only the
    // prefix remains.
    val query = "metaData.team:" + teams.joinToString(separator = " AND ") {
      "(${escapeSpaces(it)})"
    }
    collection.query = query
    collection.limit = limit
    // The query set on the collection above goes with an empty feed id.
    videoRecyclerViewAdapter.loadFeed("")
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()

    collection.clear()
  }
}
