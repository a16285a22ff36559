package imageloading

import android.content.Context
import callbacks.ImageCallback
import com.squareup.picasso.Picasso
import app.imageloader.ImageLoadRequest
import app.imageloader.ImageLoaderEngine
import app.imageloader.ImageSource
import imageloader.ImageTargetEngine

object PicassoImageLoader : ImageLoaderEngine {
    override fun load(context: Context, builder: ImageLoadRequest) {
        // The cast throws ClassCastException for any target that is not an ImageViewTarget.
        val target = builder.target as ImageTargetEngine.ImageViewTarget
        val picasso = Picasso.g()

        val creator = when (val model = builder.model) {
            is ImageSource.ImageResource.ResIdResource -> picasso.i(model.resId)
            is ImageSource.ImageResource.DrawableResource -> throw UnsupportedOperationException("Picasso doesn't support Drawable Resource handling, please use the native approach.")
            is ImageSource.ImageResource.EmptyResource -> null
            is ImageSource.UrlSource -> picasso.k(model.url?.let { if (it.isBlank()) null else it })
        }

        // An EmptyResource model stops here, so the target is left untouched and neither
        // onImageLoaded nor onImageError is invoked.
        creator ?: return

        when (val placeholder = builder.placeholderImage) {
            is ImageSource.ImageResource.ResIdResource -> creator.i(placeholder.resId)
            is ImageSource.ImageResource.DrawableResource -> creator.j(placeholder.drawable)
            else -> {} // no op for empty images.
        }

        when (val error = builder.errorImage) {
            is ImageSource.ImageResource.ResIdResource -> creator.c(error.resId)
            is ImageSource.ImageResource.DrawableResource -> creator.d(error.drawable)
            else -> {} // no op for empty images.
        }

        // Fade-in is left at the default unless the request turns it off.
        if (!builder.fadeInAnimation) creator.h()

        creator.g(target.imageView, LoadCallback(
            builder
        ))
    }

    private class LoadCallback(
        private val builder: ImageLoadRequest
    ) : ImageCallback {
        override fun onSuccess() = builder.onImageLoaded.invoke()

        /**
         * The exception is dropped, and onImageError receives no details.
         */
        override fun onError(e: Exception) = builder.onImageError.invoke()
    }
}
