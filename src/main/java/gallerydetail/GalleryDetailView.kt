/*
 * The pager screen's side: GalleryDetailPresenterImpl calls showImages on each load, then the
 * title, caption and count setters for each selected page.
 */
package gallerydetail

import com.cysanix.cms.core.model.ContentImage

/**
 * The gallery pager screen (GalleryDetailActivity).
 */
interface GalleryDetailView {
    fun showHomeAsUp()
    fun shareLink(title: String, link: String)
    fun setTitle(title: String?)
    fun setCaption(caption: String?)
    fun setCount(selected: Int, total: Int)
    fun showImages(images: List<ContentImage>, position: Int)
}
