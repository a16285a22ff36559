package com.cysanix.cms.core.model

/**
 * @suppress
 * Data model for the CMS category response
 *
 * @param status The response status of this call
 * @param data The localised list of categories for this client on a specific platform
 **/
class CmsCategoryResponse(
    val status: String?,
    val data: List<CmsLocalisedCategory>
)
