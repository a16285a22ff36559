package com.cysanix.cms.core.model

/**
 * @suppress
 * Data model for a CMS response
 *
 * @param status The response status of this call
 * @param data The data returned in this call
 **/
class CmsResponse(
    val status: String?,
    val data: CmsData
)
