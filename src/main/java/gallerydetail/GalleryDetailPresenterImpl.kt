package gallerydetail

import com.cysanix.cms.core.gallery.detail.GalleryDetailDataSource
import com.cysanix.cms.core.model.ContentImage

/**
 * Pages through the gallery's images from the one tapped, showing each one's title, caption and
 * place ("2 of 5").
 */
class GalleryDetailPresenterImpl(
    private val activity: GalleryDetailView,
    private val galleryDetailRepository: GalleryDetailDataSource
) : GalleryDetailContract.Presenter {

    override fun loadImages(images: List<ContentImage>?, position: Int) {
        activity.showHomeAsUp()
        galleryDetailRepository.images = images.orEmpty()
        activity.showImages(galleryDetailRepository.images, position)
        onPageSelected(position)
    }

    override fun onPageSelected(position: Int) {
        val images = galleryDetailRepository.images
        val image = images.getOrNull(position) ?: return
        activity.setTitle(image.title)
        activity.setCaption(image.content)
        activity.setCount(position + 1, images.size)
    }

    /** Shares the image's link, or the image itself when it has none. */
    override fun onShareClicked(position: Int) {
        val image = galleryDetailRepository.images.getOrNull(position) ?: return
        (image.link ?: image.image)?.let { activity.shareLink(image.title.orEmpty(), it) }
    }
}
