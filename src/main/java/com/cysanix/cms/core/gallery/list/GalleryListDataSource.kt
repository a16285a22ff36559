package com.cysanix.cms.core.gallery.list

import com.cysanix.cms.core.model.ContentGallery
import com.cysanix.cms.core.model.ContentImage

/**
 * The gallery list's data: the gallery opened from the article, and the images shown of it.
 */
interface GalleryListDataSource {
    val gallery: ContentGallery?
    var images: List<ContentImage>
}
