package promoblocks

import adapter.RxCallAdapterFactory
import android.app.Application
import com.cysanix.bridge.promoblocks.R
import com.cysanix.bridge.promoblocks.core.data.model.CampaignsMapper
import converter.JsonConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * The promo blocks module: its campaign repository, built on first use against the base URL and
 * client of app resources, so init must run first.
 */
object ICPromoBlocks {

    private lateinit var app: Application

    fun init(app: Application) {
        this.app = app
    }

    val campaignsRepository: CampaignsRepository by lazy {
        val service = Retrofit.Builder()
            .baseUrl(app.getString(R.string.ic_promo_blocks_base_url))
            .client(OkHttpClient.Builder().build())
            .addConverterFactory(JsonConverterFactory.create())
            .addCallAdapterFactory(RxCallAdapterFactory.create())
            .build()
            .create(CampaignsService::class.java)
        CampaignsRepository(service, app.getString(R.string.ic_promo_blocks_client_id), CampaignsMapper())
    }
}
