/*
 * Loads an image from a URL into an ImageView through the app's image loader, showing a loading
 * drawable and an optional progress bar while the request runs. loadImage posts the work to the
 * view, and loadWithCallbacks then adds width and format query parameters to URLs with the media
 * prefix. On success the progress bar hides, the bitmap is read back from the view's drawable and,
 * when fadeIn is set, the view's ConstraintLayout dimension ratio is set to match it. On failure
 * the placeholder drawable is restored. Callers hear of either outcome only through the optional
 * callbacks.
 */
package app.blocks

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.imageloader.ImageLoadRequest
import app.imageloader.ImageSource
import app.imageloader.ImageTarget
import app.imageloader.load
import app.util2.setVisible
import bridge.ui.PollDrawables

/**
 * Restores the placeholder drawable, and is the step the error path uses to replace whatever the
 * loader left in the view.
 */
fun resetImage(imageView: ImageView) {
    setPlaceholderImage(imageView)
}

fun loadImage(
    imageUrl: String,
    imageView: ImageView,
    progressBar: ProgressBar? = null,
    onBitmapLoaded: ((Bitmap) -> Unit)? = null,
    onError: (() -> Unit)? = null,
    fadeIn: Boolean = true
) {
    // Posting runs the load on a later pass of the view's message queue, after pending layout, so
    // the width read for the query parameter is the laid-out width.
    imageView.post {
        loadWithCallbacks(
            imageUrl = imageUrl,
            view = imageView,
            progressBar = progressBar,
            imageView = imageView,
            fadeIn = fadeIn,
            onBitmapLoaded = onBitmapLoaded,
            onError = onError
        )
    }
}

private fun loadWithCallbacks(
    imageUrl: String,
    view: ImageView,
    progressBar: ProgressBar?,
    imageView: ImageView,
    fadeIn: Boolean,
    onBitmapLoaded: ((Bitmap) -> Unit)? = null,
    onError: (() -> Unit)? = null
) {
    // CDN images are requested at the view's width and in WebP format
    val newImageUrl = if (imageUrl.startsWith("https://media-cdn.example/")) {
        // appendQueryParameter keeps any existing query, so a view 720 px wide adds width=720 and
        // format=webp after the parameters already present.
        Uri.parse(imageUrl).buildUpon()
            .appendQueryParameter("width", view.width.toString())
            .appendQueryParameter("format", "webp")
            .build().toString()
    } else {
        imageUrl
    }

    progressBar?.setVisible(true)
    // The loading drawable is set at once, before the request starts, so stale content from a
    // reused view is not shown meanwhile.
    view.setImageResource(PollDrawables.loading)
    // onSuccess reads the bitmap back from the view's drawable and so relies on the loader having
    // set a BitmapDrawable; fadeIn only decides whether the aspect ratio is applied.
    imageView.load(
        ImageLoadRequest(
            source = ImageSource.UrlSource(newImageUrl),
            target = ImageTarget.ViewTarget(view),
            placeholder = ImageSource.ImageResource.ResIdResource(PollDrawables.loading),
            error = ImageSource.ImageResource.ResIdResource(PollDrawables.placeholder),
            onSuccess = {
                progressBar?.setVisible(false)
                val bitmap = (imageView.drawable as BitmapDrawable).bitmap
                if (fadeIn) imageView.post { applyDimensionRatio(imageView, bitmap) }
                onBitmapLoaded?.invoke(bitmap)
            },
            onError = {
                progressBar?.setVisible(false)
                resetImage(imageView)
                onError?.invoke()
            }
        )
        )
}

// Sizes the view to the aspect ratio of the loaded bitmap
private fun applyDimensionRatio(
    imageView: ImageView,
    bitmap: Bitmap
) {
    // The cast requires the view to sit directly in a ConstraintLayout; a 1200 by 800 bitmap gives
    // the ratio string 1200:800, and reassigning layoutParams requests a new layout with it.
    val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
    layoutParams.dimensionRatio = "${bitmap.width}:${bitmap.height}"
    imageView.layoutParams = layoutParams
}

private fun setPlaceholderImage(imageView: ImageView){
    imageView.setImageResource(
        PollDrawables.placeholder
    )
}
