package app.imageloader

import android.graphics.drawable.Drawable

sealed class ImageSource {
    /**
     * url is nullable, so a missing URL still makes a valid source.
     */
    data class URL(val url: String?): ImageSource()
    sealed class ImageResource: ImageSource() {
        data class DrawableResource(val drawable: Drawable): ImageResource()
        data class Resource(val resId: Int): ImageResource()
        object EmptyResource: ImageResource()
    }
}
