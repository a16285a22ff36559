package com.cysanix.cms.core.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A model to represent the image content type.
 *
 * An image content type contains a single image with details. The image will be posted to
 * the ID provided.
 *
 * @param id Represents the post id - where content should be added
 * @param title The title to be show in the post
 * @param content The content to be shown to the post
 * @param image The image to be added as content
 * @param imageThumbnail A smaller sized image for this content
 * @param link A link that opens when image is selected
 */
class ContentImage(
    val id: String?,
    val title: String?,
    val content: String?,
    val image: String?,
    val imageThumbnail: String?,
    val link: String?
) : Parcelable {

    /**
     * Zero, as no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    /**
     * Write order must match createFromParcel exactly, because the parcel is read back in
     * sequence; swapping two writes silently swaps those fields. Null strings come back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(image)
        parcel.writeString(imageThumbnail)
        parcel.writeString(link)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ContentImage> = Creator()

        /**
         * Creates an image content from given API data
         *
         * @param content The content object to be converted
         * @return The created image content
         */
        fun fromContent(content: CmsContent) = ContentImage(
            id = content.id,
            title = content.title,
            content = content.content,
            image = content.image,
            imageThumbnail = content.imageThumbnail,
            link = content.link
        )
    }

    class Creator : Parcelable.Creator<ContentImage> {
        override fun createFromParcel(source: Parcel): ContentImage {
            val id = source.readString()
            val title = source.readString()
            val content = source.readString()
            val image = source.readString()
            val imageThumbnail = source.readString()
            val link = source.readString()
            return ContentImage(id, title, content, image, imageThumbnail, link)
        }

        override fun newArray(size: Int): Array<ContentImage?> {
            return arrayOfNulls(size)
        }
    }
}
