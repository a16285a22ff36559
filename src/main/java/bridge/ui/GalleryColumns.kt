/*
 * An integer resource id, not the column count; resolve it with getInteger.
 */
package bridge.ui

object GalleryColumns {
    val count = R.integer.bridge_gallery_columns
}
