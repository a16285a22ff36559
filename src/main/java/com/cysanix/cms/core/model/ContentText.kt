package com.cysanix.cms.core.model

/**
 * A model to represent the text content type.
 *
 * A text content type contains a single block of text which will be posted to the ID provided.
 *
 * @param id Represents the post id - where content should be added
 * @param content The content to be shown to the post
 * @param isHtml Specifies if the content is in HTML format. If this value is false, the content will
 *               be treated as plaintext.
 */
class ContentText(
    val id: String?,
    val content: String?,
    val isHtml: Boolean = false
) {
    /**
     * isHtml is copied across unchanged. CmsContent defaults it to false, so content without the
     * flag is treated as plaintext. Title, image and children are not carried over.
     */
    companion object {
        /**
         * Creates a text content from given API data
         *
         * @param content The content object to be converted
         * @return The created text content
         */
        fun fromContent(content: CmsContent) = ContentText(
            id = content.id,
            content = content.content,
            isHtml = content.isHtml
        )
    }
}
