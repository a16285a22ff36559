/*
 * Supplies the gallery list with the shared current gallery and a replaceable image list.
 */
package com.cysanix.cms.core.gallery.list

import com.cysanix.cms.core.common.CmsDataHolder
import com.cysanix.cms.core.model.ContentGallery
import com.cysanix.cms.core.model.ContentImage

internal class GalleryRepository : GalleryListDataSource {
    /**
     * Read once at construction, so later changes to the holder are not seen.
     */
    override val gallery: ContentGallery? = CmsDataHolder.currentGallery
    override var images: List<ContentImage> = mutableListOf()
}
