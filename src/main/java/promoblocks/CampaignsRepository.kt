package promoblocks

import com.cysanix.bridge.promoblocks.core.data.model.CampaignContentItem
import com.cysanix.bridge.promoblocks.core.data.model.CampaignsMapper
import io.reactivex.Single

/**
 * Fetches one campaign's content for a promo block and maps it to the item the block shows.
 */
class CampaignsRepository(
    private val service: CampaignsService,
    private val clientId: String,
    private val mapper: CampaignsMapper
) {
    fun fetchCampaign(id: String, language: String?, authToken: String?): Single<CampaignContentItem> =
        service.getCampaign(clientId, id, language, authToken)
            .map { mapper.mapCampaignContent(it.data) }
}
