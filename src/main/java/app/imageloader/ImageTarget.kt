package app.imageloader

import android.widget.ImageView

/** Where a loaded image goes. */
sealed class ImageTarget {
    data class ImageViewTarget(val imageView: ImageView) : ImageTarget()

    companion object {
        /** The blocks' name for an image view target. */
        fun ViewTarget(view: ImageView) = ImageViewTarget(view)
    }
}
