/*
 * ImageView extensions that build load requests and send them through the ImageLoader facade.
 * loadResizedMedia defers its work so the view's width can be read. It then adds width and webp
 * format query parameters to media CDN URLs before building the request.
 */
package app.imageloader

import android.net.Uri
import android.widget.ImageView

fun ImageView.loadUrl(url: String?, placeholderImage: ImageSource.ImageResource = ImageSource.ImageResource.EmptyResource) {
    load(ImageLoaderBuilder(ImageSource.UrlSource(url), ImageTarget.ImageViewTarget(this), placeholderImage))
}

fun ImageView.load(builder: ImageLoaderBuilder) {
    ImageLoader.load(context, builder)
}

fun ImageView.loadResizedMedia(
    url: String?,
    fadeInAnimation: Boolean = true,
    placeholderImage: ImageSource.ImageResource = ImageSource.ImageResource.EmptyResource,
    errorImage: ImageSource.ImageResource = ImageSource.ImageResource.EmptyResource
) {
    // Queued on the view's message queue, so the width is read later rather than possibly 0 before
    // measuring.
    post {
        applyResizeAndLoad(url, this, placeholderImage, errorImage, fadeInAnimation)
    }
}

/**
 * Adds width and format query parameter values to media CDN URLs, then loads the result into [view].
 */
private fun applyResizeAndLoad(
    url: String?,
    view: ImageView,
    placeholderImage: ImageSource.ImageResource,
    errorImage: ImageSource.ImageResource,
    fadeInAnimation: Boolean
) {
    val MEDIA_CDN_PREFIX = "https://media-cdn.example/"

    var finalUrl = url
    if (url?.startsWith(MEDIA_CDN_PREFIX) == true) {
        val parsedUrl = Uri.parse(url)
        val updatedUrl = parsedUrl
            .buildUpon()
            .appendQueryParameter("width", view.width.toString())
            .appendQueryParameter("format", "webp")
            .build()
            .toString()

        finalUrl = updatedUrl
    }

    // fadeInAnimation is passed by name because the two callback parameters sit between errorImage
    // and it.
    view.load(ImageLoaderBuilder(ImageSource.UrlSource(finalUrl), ImageTarget.ImageViewTarget(view), placeholderImage, errorImage, fadeInAnimation = fadeInAnimation))
}

/**
 * A plain top-level form that takes the view as its first argument.
 */
fun loadUrl(imageView: ImageView, url: String?) = imageView.loadUrl(url)
