/*
 * Moves six nullable strings through a Parcel by hand. writeToParcel writes them in declaration
 * order, and CREATOR reads them back in that same order into the matching constructor positions.
 */
package app.gallery

import android.os.Parcel
import android.os.Parcelable

/** One gallery image as the preview screen receives it (parcelled into its Intent). */
data class GalleryImage(
    val id: String?,
    val imageUrl: String?,
    val caption: String?,
    val title: String?,
    val link: String?,
    val deepLink: String?
) : Parcelable {

    /**
     * 0 because no field holds a file descriptor.
     */
    override fun describeContents() = 0

    /**
     * A Parcel keeps values by position, not by name, so any reordering here must be matched in
     * createFromParcel; swapping two writes would swap those two fields on read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(imageUrl)
        parcel.writeString(caption)
        parcel.writeString(title)
        parcel.writeString(link)
        parcel.writeString(deepLink)
    }

    companion object CREATOR : Parcelable.Creator<GalleryImage> {
        override fun createFromParcel(source: Parcel) = GalleryImage(
            source.readString(), source.readString(), source.readString(),
            source.readString(), source.readString(), source.readString()
        )

        /**
         * Slots start out null, as the Creator contract allows.
         */
        override fun newArray(size: Int): Array<GalleryImage?> = arrayOfNulls(size)
    }
}
