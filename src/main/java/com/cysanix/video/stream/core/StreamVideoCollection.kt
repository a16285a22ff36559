/*
 * Exposes a paged stream-video feed as a VideoCollection. next loads a page off the main thread,
 * caches the raw entries and hands mapped Video models to the caller. playVideo and
 * showVideoDetails look a Video up by id in that cache and pass the raw entry to the callback
 * property. Each next or clear disposes the pending request.
 */
package com.cysanix.video.stream.core

import com.cysanix.video.core.Callback
import com.cysanix.video.core.Result
import com.cysanix.video.core.VideoCollection
import com.cysanix.video.core.VideoCollectionResult
import com.cysanix.video.core.models.Video
import com.cysanix.video.stream.core.models.StreamVideo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Inside next, the callback parameter shadows this property.
 */
class StreamVideoCollection(
    private val optaId: String,
    private val limit: Int,
    var callback: ((StreamVideo) -> Unit)? = null
) : VideoCollection {

    private var getVideosDisposable: Disposable? = null
    /**
     * Every page loaded since the last load from offset 0 (a feed (re)loaded from its start), so
     * playVideo can match any video listed.
     */
    private var streamVideos: List<StreamVideo>? = null

    /**
     * Cancels only the request; the cached entries stay, so playVideo still finds them.
     */
    override fun clear() {
        getVideosDisposable?.dispose()
    }

    override fun next(offset: Long, callback: Callback<in VideoCollectionResult>, extra: String?) {
        getVideosDisposable?.dispose()
        getVideosDisposable = ICStreamVideo.videoService.getVideos(optaId, offset.toInt(), limit)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                streamVideos = (if (offset == 0L) emptyList() else streamVideos.orEmpty()) + response.data.orEmpty()
                // The cache is updated before mapping, so when a date fails to parse the caller
                // gets failure but playVideo can still match the page.
                val videos = try { response.data?.map { streamVideo ->
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                    // The trailing 'Z' in the pattern is a literal, so without UTC the time would
                    // be read in the device zone.
                    dateFormat.timeZone = TimeZone.getTimeZone("UTC")

                    Video(
                        streamVideo.streamId,
                        streamVideo.title,
                        streamVideo.description,
                        streamVideo.tags,
                        dateFormat.parse(streamVideo.date),
                        streamVideo.thumbnailURL,
                        streamVideo.streamingURL,
                        !streamVideo.free
                    )
                } ?: emptyList()
                } catch (e: Exception) {
                    callback.failure(e)
                    return@subscribe
                }

                // A response with null data succeeds with an empty list.
                callback.success(Result(VideoCollectionResult(videos)))
            }, { e ->
                callback.failure(Exception(e))
            })
    }

    /**
     * The first entry whose streamId equals video.id is used, so with duplicate ids the earliest
     * loaded page wins.
     */
    override fun playVideo(video: Video) {
        // Does nothing before any load, for ids missing from the pages loaded, or when callback is
        // null.
        streamVideos?.let { streamVideos ->
            streamVideos.firstOrNull { it.streamId == video.id }?.let { streamVideo ->
                callback?.invoke(streamVideo)
            }
        }
    }

    override fun showVideoDetails(video: Video) {
        playVideo(video)
    }
}
