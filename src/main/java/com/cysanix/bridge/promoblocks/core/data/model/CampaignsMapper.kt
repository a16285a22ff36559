/*
 * Converts raw campaign content into display items, one per input, in input order.
 */
package com.cysanix.bridge.promoblocks.core.data.model

class CampaignsMapper {

    /**
     * As a when expression it must be exhaustive, so a new ContentType value needs a branch here.
     */
    fun mapCampaignContent(campaign: CampaignContentApi) : CampaignContentItem = when (campaign.contentType) {
        ContentType.IMAGE -> CampaignImageItem(campaign.image, campaign.link)
    }

    fun mapCampaignsContent(campaigns: List<CampaignContentApi>) : List<CampaignContentItem> = campaigns.map { mapCampaignContent(it) }

}
