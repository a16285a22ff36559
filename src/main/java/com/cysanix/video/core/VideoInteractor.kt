package com.cysanix.video.core

/**
 * What a tap on a video of one source does.
 */
interface VideoInteractor<T> {
    fun playVideo(video: T)
    fun showVideoDetails(video: T)
}
