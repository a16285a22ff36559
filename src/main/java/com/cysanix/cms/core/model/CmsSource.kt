package com.cysanix.cms.core.model

/**
 * The source system an article originates from.
 *
 * @param text The name of the source
 * @param sourceSystem The ID of the source system
 * @param sourceSystemId The ID of the article in the source system
 **/
class CmsSource(
    val text: String?,
    val sourceSystem: String?,
    val sourceSystemId: String?
)
