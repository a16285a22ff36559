/*
 * The grid screen's side for GalleryListPresenterImpl. On rotation the presenter calls showGrid
 * with an empty list to change only the column count, and it calls appendImages with images not
 * yet shown.
 */
package gallerylist

import com.cysanix.cms.core.model.ContentImage

/**
 * The gallery grid screen (GalleryListActivity).
 */
interface GalleryListView {
    fun setupToolbar()
    fun showGrid(images: List<ContentImage>, spanCount: Int)
    fun appendImages(images: List<ContentImage>)
    fun openDetail(position: Int, images: List<ContentImage>)
    fun setListVisible(isVisible: Boolean)
    fun setEmptyStateVisible(isVisible: Boolean)
    fun trackScreen(screenName: String)
}
