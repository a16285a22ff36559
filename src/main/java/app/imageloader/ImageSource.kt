/*
 * A closed set of image inputs: either a nullable URL or a local resource. A resource is a
 * drawable, a resource id, or empty.
 */
package app.imageloader

import android.graphics.drawable.Drawable

sealed class ImageSource {
    data class UrlSource(val url: String?): ImageSource()
    sealed class ImageResource: ImageSource() {
        data class DrawableResource(val drawable: Drawable): ImageResource()
        data class ResIdResource(val resId: Int): ImageResource()
        object EmptyResource: ImageResource()
    }

    /** Placeholder images, as the profile screen names them. */
    object Placeholder {
        /**
         * A shorthand that wraps a resource id as a ResIdResource.
         */
        fun Resource(resId: Int) = ImageResource.ResIdResource(resId)
    }
}
