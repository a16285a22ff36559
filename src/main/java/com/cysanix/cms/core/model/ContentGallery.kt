package com.cysanix.cms.core.model

/**
 * A model to represent the gallery content type.
 *
 * A gallery content type contains multiple images to be shown to the app users. All
 * images are shown post id. New content can be added to the post id to populate content.
 *
 * @param id Represents the post id - where content should be added
 * @param children A list of images that represent a single gallery
 */
class ContentGallery(
    val id: String?,
    val children: List<CmsContent>?
) {
    /**
     * Keeps only id and children; title, image and the other source fields are dropped. The
     * children list is passed by reference, and a null list stays null.
     */
    companion object {
        /**
         * Creates a content gallery from a gallery content type
         *
         * @param content The content object to be converted
         * @return The created content gallery
         */
        fun fromContent(content: CmsContent) = ContentGallery(
            id = content.id,
            children = content.children
        )
    }
}
