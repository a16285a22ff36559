package com.cysanix.cms.core.model

/**
 * The systems a video is hosted with, by the names the CMS gives them.
 */
enum class ContentVideoSource {
    YOUTUBE,
    STREAM,
    BRIGHTCOVE
}
