package com.cysanix.cms.core.model

/**
 * The data model for content
 *
 * @param id The content ID
 * @param title The content title
 * @param text The content text
 * @param contentType The type of content (e.g. text or image)
 * @param content The content
 * @param image Content image
 * @param link Content link
 * @param children Child content
 * @param imageThumbnail Thumbnail of an image
 * @param videoThumbnail Thumbnail of a video
 * @param countries The countries the clip should be displayed in
 * @param isWhiteList Is the list of countries the clip should be displayed in white listed or not
 * @param sourceSystem The ID of the source system the clip is hosted with
 * @param sourceSystemId The ID of the clip in the source system
 * @param isHtml Is the text content in HTML format
 * @param metadata The metadata related to the content. Currently only available for video
 **/
class CmsContent(
    val id: String?,
    val title: String?,
    val text: String?,
    val contentType: CMSContentType?,
    val content: String?,
    val image: String?,
    val link: String?,
    val children: List<CmsContent>?,
    val imageThumbnail: String?,
    val videoThumbnail: String?,
    val countries: List<String>,
    val isWhiteList: Boolean?,
    val sourceSystem: String?,
    val sourceSystemId: String?,
    val isHtml: Boolean = false,
    val metadata: HeroMediaMetadata? = null
)
