/*
 * Pages are fetched from the collection with the number of videos already held and appended to one
 * list shown as title and description rows. Binding the last row starts the next fetch. The
 * loading and complete flags stop overlapping or further requests, and generation discards answers
 * meant for a feed that loadFeed has replaced. An empty page marks the list complete, while a
 * failure only clears loading, so binding the last row again retries.
 */
package com.cysanix.video.ui.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cysanix.video.core.Callback
import com.cysanix.video.core.Result
import com.cysanix.video.core.VideoCollection
import com.cysanix.video.core.VideoCollectionResult
import com.cysanix.video.core.models.Video
import com.cysanix.video.stream.R

/**
 * The videos of a collection, page after page (the next page loads when the last item shows); a
 * tap plays the video through the collection. Each load's result also goes to [callback].
 */
class VideoRecyclerViewAdapter(
    private val context: Context,
    private val collection: VideoCollection,
    private val callback: Callback<VideoCollectionResult>?,
    private var feedId: String? = null
) : RecyclerView.Adapter<VideoRecyclerViewAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.vid__video_title)
        val description: TextView = view.findViewById(R.id.vid__video_description)
    }

    /**
     * Every video received for the current feed, in load order; its size is the count handed to
     * the next request.
     */
    private val videos = mutableListOf<Video>()
    private var loading = false
    private var complete = false
    /**
     * Below 100, each new row's width is this percentage of the list's width, e.g. 50 on a
     * 1080-pixel list gives 540.
     */
    private var itemWidthPercentage = 100
    private var generation = 0

    init {
        // a view with a feed id of "" waits for loadFeed
        if (feedId == null || feedId!!.isNotEmpty()) loadNext()
    }

    fun setHorizontalItemWidth(percentage: Int) {
        itemWidthPercentage = percentage
        notifyDataSetChanged()
    }

    fun loadFeed(feedId: String) {
        this.feedId = feedId
        // Invalidates the request in flight, so its late answer cannot append the old feed's
        // videos; clearing loading lets the new request start at once.
        generation++
        videos.clear()
        complete = false
        loading = false
        notifyDataSetChanged()
        loadNext()
    }

    private fun loadNext() {
        if (loading || complete) return
        loading = true
        val requestGeneration = generation
        collection.next(videos.size.toLong(), object : Callback<VideoCollectionResult> {
            override fun success(result: Result<VideoCollectionResult>) {
                if (requestGeneration != generation) return
                loading = false
                // An empty page means the collection has nothing more, so no requests follow until
                // loadFeed.
                complete = result.data.items.isEmpty()
                val start = videos.size
                videos.addAll(result.data.items)
                notifyItemRangeInserted(start, result.data.items.size)
                callback?.success(result)
            }

            override fun failure(exception: Exception) {
                if (requestGeneration != generation) return
                loading = false
                callback?.failure(exception)
            }
        }, feedId)
    }

    override fun getItemCount() = videos.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.vid__video_item, parent, false)
        if (itemWidthPercentage < 100) view.layoutParams.width = parent.width * itemWidthPercentage / 100
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val video = videos[position]
        holder.title.text = video.title
        holder.description.text = video.description.orEmpty()
        holder.itemView.setOnClickListener { collection.playVideo(video) }
        // Showing the last row asks for the next page; loadNext ignores this while a request is
        // pending or the list is complete.
        if (position == videos.size - 1) loadNext()
    }
}
