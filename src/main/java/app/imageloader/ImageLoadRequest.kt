package app.imageloader

/** A load request, under the engine's name. */
typealias ImageLoadRequest = ImageLoaderBuilder

/** A load request with the names the blocks use (source, placeholder, error, onSuccess, onError). */
fun ImageLoadRequest(
    source: ImageSource,
    target: ImageTarget,
    placeholder: ImageSource.ImageResource = ImageSource.ImageResource.EmptyResource,
    error: ImageSource.ImageResource = ImageSource.ImageResource.EmptyResource,
    onSuccess: () -> Unit = {},
    onError: () -> Unit = {}
) = ImageLoaderBuilder(source, target, placeholder, error, onSuccess, onError)
