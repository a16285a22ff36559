package com.cysanix.cms.core.gallery.detail

import com.cysanix.cms.core.model.ContentImage

/**
 * The gallery pager's data: the images it pages through.
 */
interface GalleryDetailDataSource {
    var images: List<ContentImage>
}
