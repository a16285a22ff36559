package promoblock

import com.cysanix.bridge.promoblocks.core.data.model.CampaignContentItem
import com.cysanix.bridge.promoblocks.core.data.model.CampaignImageItem

/**
 * Hands each campaign item to the view in the form its kind takes.
 */
class PromoBlockPresenter(private val view: PromoBlockContract) {
    fun bind(item: CampaignContentItem) {
        when (item) {
            is CampaignImageItem -> view.setImage(item)
        }
    }
}
