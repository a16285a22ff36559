package com.cysanix.video.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.cysanix.video.core.Callback
import com.cysanix.video.core.VideoCollectionResult
import com.cysanix.video.stream.R

/**
 * A list of videos (layout vid__videos_view, its RecyclerView vid__recycler). Subclasses build the
 * adapter over their collection and set the list up; [callback] hears each load's result.
 */
abstract class VideosView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var callback: Callback<VideoCollectionResult>? = null

    /** Built on first use, after the subclass has made its collection. */
    protected val videoRecyclerViewAdapter: VideoRecyclerViewAdapter by lazy { initializeAdapter() }

    init {
        LayoutInflater.from(context).inflate(R.layout.vid__videos_view, this, true)
    }

    protected abstract fun initializeAdapter(): VideoRecyclerViewAdapter

    protected abstract fun initialiseRecycler()
}
