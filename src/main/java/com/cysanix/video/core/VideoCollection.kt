package com.cysanix.video.core

import com.cysanix.video.core.models.Video

/**
 * A paged source of videos: next loads the page from offset (extra: a feed id for sources that
 * have feeds) and hands it to the callback.
 */
interface VideoCollection {
    fun clear()
    fun next(offset: Long, callback: Callback<in VideoCollectionResult>, extra: String?)
    fun playVideo(video: Video)
    fun showVideoDetails(video: Video)
}

/** The answer of a load. */
class Result<T>(val data: T)

interface Callback<T> {
    fun success(result: Result<T>)
    fun failure(exception: Exception)
}
