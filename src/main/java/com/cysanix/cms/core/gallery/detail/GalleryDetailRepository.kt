/*
 * Holds the images for a gallery detail view in a mutable property.
 */
package com.cysanix.cms.core.gallery.detail

import com.cysanix.cms.core.model.ContentImage

internal class GalleryDetailRepository : GalleryDetailDataSource {
    override var images: List<ContentImage> = mutableListOf()
}
