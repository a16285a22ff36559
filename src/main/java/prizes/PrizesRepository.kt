/*
 * Supplies app config from the prizes service for the given client id, passing the response
 * straight through as AppConfig.
 */
package prizes

import app.config2.AppConfig
import app.config2.ConfigRepository
import app.util.RegionChecker
import com.cysanix.fs.settings.data.prizes.model.ApiPrizes
import com.cysanix.fs.settings.data.prizes.network.PrizesService
import io.reactivex.Single

class PrizesRepository(private val prizesService: PrizesService,
                       private val enabled: Boolean,
                       private val locationRequired: Boolean,
                       private val locationChecker: RegionChecker,
                       private val clientId: String) : ConfigRepository {

    override fun isEnabled(): Boolean =
        enabled && (!locationRequired || locationChecker.isInUkRegion())

    override fun loadConfig(): Single<AppConfig> {
        return prizesService.getPrizes(clientId).map { it.toPrizes() }
    }

    private fun ApiPrizes.toPrizes(): AppConfig = this
}
