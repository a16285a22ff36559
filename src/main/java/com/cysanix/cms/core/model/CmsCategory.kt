package com.cysanix.cms.core.model

/**
 * A category an article belongs to.
 *
 * @param id The category ID
 * @param text The category text
 **/
class CmsCategory(
    val id: String?,
    val text: String?
)
