/*
 * Describes one load request. The placeholder and error images default to empty, the callbacks to
 * no-ops, and fade-in to on.
 */
package app.imageloader

data class ImageLoaderBuilder(
    val model: ImageSource,
    val target: ImageTarget,
    val placeholderImage: ImageSource.ImageResource = ImageSource.ImageResource.EmptyResource,
    val errorImage: ImageSource.ImageResource = ImageSource.ImageResource.EmptyResource,
    val onImageLoaded: () -> Unit = {},
    val onImageError: () -> Unit = {},
    val fadeInAnimation: Boolean = true
)
