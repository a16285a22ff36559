/*
 * Plural id for a gallery's image count; resolve it with getQuantityString.
 */
package bridge.ui

object GalleryResources {
    val imageCountPlurals = R.plurals.bridge_gallery_image_count
}
