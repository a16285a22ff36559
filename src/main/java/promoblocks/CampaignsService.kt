package promoblocks

import com.cysanix.bridge.promoblocks.core.data.model.BelraLinResponse
import com.cysanix.bridge.promoblocks.core.data.model.CampaignContentApi
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

/**
 * The campaign content endpoint the promo blocks read; a null header is not sent.
 */
interface CampaignsService {
    @GET("v1/{clientId}/campaigns/content/{campaignId}")
    fun getCampaign(
        @Path("clientId") clientId: String,
        @Path("campaignId") campaignId: String,
        @Header("Accept-Language") language: String?,
        @Header("Authorization") authorization: String?
    ): Single<BelraLinResponse<CampaignContentApi>>
}
