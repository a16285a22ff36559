/*
 * Loads items from a remote feed service, either one feed by id or a text search, and turns them
 * into generic Video entries for a paginated collection. next() runs one request at a time,
 * disposing the previous one, and keeps the raw items so playVideo() can match a Video by id and
 * build a StreamVideo for the constructor callback. Requests run on the io scheduler and deliver
 * results on the Android main thread.
 */
package com.cysanix.video.stream.core

import com.cysanix.video.core.Callback
import com.cysanix.video.core.Result
import com.cysanix.video.core.VideoCollection
import com.cysanix.video.core.VideoCollectionResult
import com.cysanix.video.core.models.Video
import com.cysanix.video.stream.core.models.CloudMatrixItem
import com.cysanix.video.stream.core.models.CloudMatrixItemMetadata
import com.cysanix.video.stream.core.models.StreamVideo
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.util2.parseDate

class StreamSdkVideoCollection(private val callback: ((StreamVideo) -> Unit)? = null) :
    VideoCollection {
    /**
     * Holds the running request so that next() or clear() can cancel it before it delivers.
     */
    private var getVideosDisposable: Disposable? = null
    /**
     * Items from the latest successful load; playVideo finds nothing before the first load or for
     * ids outside it.
     */
    private var cloudVideos: List<CloudMatrixItem>? = null
    var limit: Int? = null
    var query: String? = null

    /**
     * The limit is applied on the client: with a limit of 10 and 25 items returned, the first 10
     * are kept, and a null limit keeps all of them.
     */
    private fun getFeed(feedId: String): Single<List<CloudMatrixItem>> {
        return ICStreamSdk.cloudMatrixService
            .getFeed(
                user = ICStreamSdk.cloudMatrixUser,
                key = ICStreamSdk.cloudMatrixKey,
                target = ICStreamSdk.cloudMatrixTarget,
                feedId = feedId
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { if (limit != null) it.items.take(limit!!) else it.items }
    }

    /**
     * Search ignores the feed id and the limit, and sorts newest first; items whose createdAt is
     * null sort last.
     */
    private fun getFeedWithQuery(): Single<List<CloudMatrixItem>> {
        return ICStreamSdk.cloudMatrixService
            .searchFeed(
                user = ICStreamSdk.cloudMatrixUser,
                key = ICStreamSdk.cloudMatrixKey,
                query = query
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.items.sortedByDescending { it.publicationData.createdAt } }
    }

    override fun clear() {
        getVideosDisposable?.dispose()
    }

    /**
     * When feedId is null, no request starts and the callback is never called, even if a query is
     * set.
     */
    override fun next(offset: Long, callback: Callback<in VideoCollectionResult>, feedId: String?) {
        getVideosDisposable?.dispose()

        feedId?.let {
            getVideosDisposable = (if (query != null) getFeedWithQuery() else getFeed(it))
                .subscribe(
                    { videos ->
                        cloudVideos = videos
                        callback.success(
                            Result(
                                VideoCollectionResult(
                                    videos.map { video ->
                                        Video(
                                            video.id,
                                            video.metaData.title.orEmpty(),
                                            video.metaData.body,
                                            video.metaData.tags,
                                            video.publicationData.createdAt?.let {
                                                // A null createdAt leaves the date null instead of
                                                // parsing it.
                                                it.parseDate(
                                                    pattern = "yyyy-MM-dd'T'HH:mm:ss"
                                                )
                                            },
                                            "${video.mediaData.thumbnailUrl}?height=676&width=1200",
                                            video.mediaData.entryId,
                                            false
                                        )
                                    }
                                )
                            )
                        )
                    },
                    {
                        // The error is wrapped in an Exception before it is passed to the
                        // callback.
                        callback.failure(Exception(it))
                        it.printStackTrace()
                    }
                )
        }
    }

    override fun playVideo(video: Video) {
        cloudVideos?.find { it.id == video.id }?.let {
          // The StreamVideo reuses the Video's title, description and tags. The stream id, partner
          // and paid flag come from the stored item.
          callback?.invoke(StreamVideo(
              id = video.id,
              streamId = it.mediaData.entryId,
              title = video.title,
              description = video.description,
              tags = video.tags,
              thumbnailURL = video.imageUrl,
              streamingURL = "",
              originatingPartner = it.publicationData.releasedFrom.orEmpty(),
              free = !it.metaData.sysEntryEntitlements.contains(CloudMatrixItemMetadata.Entitlements.PAID)
          ))
        }
    }


    /**
     * Details are not shown separately; this takes the same path as playing.
     */
    override fun showVideoDetails(video: Video) {
       this.playVideo(video)
    }
}
