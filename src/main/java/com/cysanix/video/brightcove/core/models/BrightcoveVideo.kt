package com.cysanix.video.brightcove.core.models

/**
 * Represents an Brightcove video
 */
class BrightcoveVideo(
    val name: String,
    val description: String? = null,
    val thumbnail: String? = null,
    val hls: String
)
