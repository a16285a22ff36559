package com.cysanix.cms.core.model

/**
 * The hero of an article: its title and summary, and the image or video shown at the top.
 *
 * @param title The article title
 * @param summary A short summary of the article
 * @param content The hero image or video
 **/
class HeroMedia(
    val title: String?,
    val summary: String?,
    val content: CmsContent?
)
