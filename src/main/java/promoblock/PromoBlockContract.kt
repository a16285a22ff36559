package promoblock

import com.cysanix.bridge.promoblocks.core.data.model.CampaignImageItem

/**
 * What a promo block view shows for each kind of campaign content.
 */
interface PromoBlockContract {
    fun setImage(item: CampaignImageItem)
}
