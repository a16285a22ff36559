package gallerylist

import com.cysanix.cms.core.gallery.list.GalleryListDataSource
import com.cysanix.cms.core.model.CMSContentType
import com.cysanix.cms.core.model.ContentImage

/**
 * Shows the images of the gallery the article opened, two columns wide in portrait and three in
 * landscape; an empty gallery shows the empty state instead of the grid.
 */
class GalleryListPresenterImpl(
    private val activity: GalleryListView,
    private val galleryRepository: GalleryListDataSource
) : GalleryListContract.Presenter {

    private var isPortrait = true
    private var shown = false

    private val spanCount get() = if (isPortrait) 2 else 3

    /** The first call sets the screen up and shows the gallery. */
    override fun setPortrait(isPortrait: Boolean) {
        this.isPortrait = isPortrait
        if (shown) return
        shown = true
        activity.setupToolbar()
        galleryRepository.images = galleryImages()
        activity.showGrid(galleryRepository.images, spanCount)
        showState()
        activity.trackScreen(galleryRepository.gallery?.id.orEmpty())
    }

    /** The grid is laid out again with the new column count; the images it holds stay. */
    override fun onOrientationChanged(isPortrait: Boolean) {
        if (isPortrait == this.isPortrait) return
        this.isPortrait = isPortrait
        activity.showGrid(emptyList(), spanCount)
    }

    /** Appends the gallery's images not shown yet. */
    override fun onRefresh() {
        val images = galleryImages()
        val added = images.drop(galleryRepository.images.size)
        if (added.isEmpty()) return
        galleryRepository.images = images
        activity.appendImages(added)
        showState()
    }

    override fun onImageClicked(position: Int) {
        activity.openDetail(position, galleryRepository.images)
    }

    private fun galleryImages(): List<ContentImage> = galleryRepository.gallery?.children.orEmpty()
        .filter { it.contentType == CMSContentType.IMAGE && !it.image.isNullOrEmpty() }
        .map(ContentImage::fromContent)

    private fun showState() {
        val hasImages = galleryRepository.images.isNotEmpty()
        activity.setListVisible(hasImages)
        activity.setEmptyStateVisible(!hasImages)
    }
}
