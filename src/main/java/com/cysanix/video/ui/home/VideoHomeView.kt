/*
 * Asks the collection for its first page and fills the inflated item with the first video's title
 * and description, making the whole view play that video on tap.
 */
package com.cysanix.video.ui.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.cysanix.video.core.Callback
import com.cysanix.video.core.Result
import com.cysanix.video.core.VideoCollection
import com.cysanix.video.core.VideoCollectionResult
import com.cysanix.video.stream.R

/**
 * The latest video of a collection, as one item (layout vid__video_item); a tap plays it.
 */
open class VideoHomeView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.vid__video_item, this, true)
    }

    /**
     * Each call sends a new request; the last success to arrive decides what the view shows.
     */
    fun start(collection: VideoCollection) {
        collection.next(0, object : Callback<VideoCollectionResult> {
            override fun success(result: Result<VideoCollectionResult>) {
                // An empty page leaves the item blank and not clickable.
                val video = result.data.items.firstOrNull() ?: return
                findViewById<TextView>(R.id.vid__video_title).text = video.title
                findViewById<TextView>(R.id.vid__video_description).text = video.description.orEmpty()
                setOnClickListener { collection.playVideo(video) }
            }

            // A failed load is ignored, so the item stays as it was.
            override fun failure(exception: Exception) {}
        }, null)
    }
}
