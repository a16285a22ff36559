package com.cysanix.cms.core.model

/**
 * A model to represent the video content type.
 *
 * A video content type contains a single video which will be available to the user for viewing.
 *
 * @param id Represents the post id - where content should be added
 * @param isWhiteList Specifies whether the list of countries provided is to be treated as a list of
 *                    countries that the video can be watched from, or as a list of countries where
 *                    the video is restricted. By default, it is assumed the list provided is a list
 *                    of countries that the video can be watched from.
 * @param countries A list of countries the video can be watched from. If set to null, the video is
 *                  available from anywhere.
 * @param sourceSystem The source  the video will be loaded from
 * @param sourceSystemId The ID of the video on the source system
 * @param videoLink The link to the video (used by some sources, others will use source system ID)
 * @param thumbnail A URL for a thumbnail of the video
 * @param content Text content associated with the video
 */
class ContentVideo(
    val id: String?,
    val isWhiteList: Boolean?,
    val countries: List<String>?,
    val sourceSystem: ContentVideoSource?,
    val sourceSystemId: String?,
    val videoLink: String?,
    val thumbnail: String?,
    val content: String?,
    val title: String?
) {
    /**
     * ContentVideoSource.valueOf throws IllegalArgumentException unless sourceSystem exactly
     * matches a constant name, case included, so an unknown source fails the whole conversion; a
     * null sourceSystem gives null. The video link comes from link and the thumbnail from
     * videoThumbnail. countries is never null here, since CmsContent.countries is non-nullable.
     */
    companion object {
        /**
         * Creates a video content from given API data
         *
         * @param content The content object to be converted
         * @return The created video content
         */
        fun fromContent(content: CmsContent) = ContentVideo(
            id = content.id,
            isWhiteList = content.isWhiteList,
            countries = content.countries,
            sourceSystem = content.sourceSystem?.let { ContentVideoSource.valueOf(it) },
            sourceSystemId = content.sourceSystemId,
            videoLink = content.link,
            thumbnail = content.videoThumbnail,
            content = content.content,
            title = content.title
        )
    }
}
