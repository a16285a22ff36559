/*
 * Loads an image request into an ImageView through the process-wide Picasso instance. It turns the
 * request's model into a Picasso request, applies the placeholder, error image and fade setting,
 * then starts the load with a callback that passes success or failure on to the request's own
 * handlers. Picasso.get() is called on each load, so the singleton set up elsewhere must already
 * be in place for its configuration to apply.
 */
package imageloading

import android.content.Context
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import app.imageloader.ImageLoadRequest
import app.imageloader.ImageLoaderEngine
import app.imageloader.ImageSource
import app.imageloader.ImageTarget

object PicassoImageLoader : ImageLoaderEngine {
    override fun load(context: Context, builder: ImageLoadRequest) {
        // Only ImageView targets are handled; any other target type fails this cast with a
        // ClassCastException.
        val target = builder.target as ImageTarget.ImageViewTarget
        val picasso = Picasso.get()

        val creator = when (val model = builder.model) {
            is ImageSource.ImageResource.ResIdResource -> picasso.load(model.resId)
            is ImageSource.ImageResource.DrawableResource -> throw UnsupportedOperationException("Picasso doesn't support Drawable Resource handling, please use the native approach.")
            is ImageSource.ImageResource.EmptyResource -> null
            is ImageSource.UrlSource -> picasso.load(model.url?.let { if (it.isBlank()) null else it })
        }

        // An empty resource yields no request, so nothing is loaded and neither callback runs.
        creator ?: return

        when (val placeholder = builder.placeholderImage) {
            is ImageSource.ImageResource.ResIdResource -> creator.placeholder(placeholder.resId)
            is ImageSource.ImageResource.DrawableResource -> creator.placeholder(placeholder.drawable)
            else -> {} // no op for empty images.
        }

        when (val error = builder.errorImage) {
            is ImageSource.ImageResource.ResIdResource -> creator.error(error.resId)
            is ImageSource.ImageResource.DrawableResource -> creator.error(error.drawable)
            else -> {} // no op for empty images.
        }

        if (!builder.fadeInAnimation) creator.noFade()

        creator.into(target.imageView, LoadCallback(
            builder
        ))
    }

    private class LoadCallback(
        private val builder: ImageLoadRequest
    ) : Callback {
        override fun onSuccess() = builder.onImageLoaded.invoke()

        /**
         * The exception is dropped; only the request's error handler is invoked.
         */
        override fun onError(e: Exception) = builder.onImageError.invoke()
    }
}
