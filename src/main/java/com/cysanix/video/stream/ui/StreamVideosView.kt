/*
 * Shows a vertical list of stream videos for the club and page size set in ICStreamVideo. Clicks
 * go to onClick through the collection, and detaching clears the collection.
 */
package com.cysanix.video.stream.ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cysanix.video.stream.R
import com.cysanix.video.stream.core.ICStreamVideo
import com.cysanix.video.stream.core.StreamVideoCollection
import com.cysanix.video.stream.core.models.StreamVideo
import com.cysanix.video.ui.common.VideoRecyclerViewAdapter
import com.cysanix.video.ui.common.VideosView

class StreamVideosView(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : VideosView(context, attrs, defStyleAttr) {
  private val collection: StreamVideoCollection
  var onClick: ((StreamVideo) -> Unit)? = null

  init {
    // The id and limit are read once, when the view is built. The lambda looks up onClick at click
    // time.
    collection = StreamVideoCollection(ICStreamVideo.optaId, ICStreamVideo.limit) {
      onClick?.invoke(it)
    }
    initialiseRecycler()
  }

  override fun initialiseRecycler() {
    findViewById<RecyclerView>(R.id.vid__recycler)?.apply {
      layoutManager = LinearLayoutManager(context)
      adapter = videoRecyclerViewAdapter
    }
  }

  override fun initializeAdapter(): VideoRecyclerViewAdapter {
    // Unlike StreamSdkVideosView, this passes no feed id.
    return VideoRecyclerViewAdapter(
        context,
        collection,
        callback
    )
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()

    collection.clear()
  }
}
