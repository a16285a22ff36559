/*
 * Image campaign item with an optional image URL and an optional link opened on click.
 */
package com.cysanix.bridge.promoblocks.core.data.model

data class CampaignImageItem(val imageUrl: String?, val link: String?) :
    CampaignContentItem()
