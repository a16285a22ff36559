package gallerydetail

import com.cysanix.cms.core.model.ContentImage

/**
 * The gallery pager's presenter, as its screen calls it.
 */
interface GalleryDetailContract {
    interface Presenter {
        fun loadImages(images: List<ContentImage>?, position: Int)
        fun onPageSelected(position: Int)
        fun onShareClicked(position: Int)
    }
}
