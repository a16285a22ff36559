/*
 * Campaign content as received, with every field except its type nullable.
 */
package com.cysanix.bridge.promoblocks.core.data.model

class CampaignContentApi(
    val contentType: ContentType,
    val content: String?,
    val image: String?,
    val link: String?,
    val title: String?
)
