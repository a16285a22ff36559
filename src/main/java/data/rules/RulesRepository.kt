/*
 * Loads rules for the configured client from the service, running the request on the IO scheduler
 * and mapping each result to RuleModel on the UI scheduler.
 */
package data.rules

import com.cysanix.fs.settings.data.rules.network.RulesService
import com.cysanix.fs.settings.data.rules.network.model.RuleNetworkModel
import app.config.AppConfig
import app.rules.RuleModel
import app.util.RegionChecker
import io.reactivex.Observable
import io.reactivex.Scheduler

class RulesRepository(
    private val rulesService: RulesService,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val enabled: Boolean,
    private val requiresLocation: Boolean,
    private val locationChecker: RegionChecker,
) {

    fun getRules(): Observable<List<RuleModel>> {
        return rulesService.getRules(AppConfig.clientId)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .map { mapToRules(it) }
    }

    fun isAvailable(): Boolean {
        // Available only when enabled; the region check runs only if location is required, so
        // enabled with requiresLocation false is available anywhere.
        return enabled && (!requiresLocation || locationChecker.isInUkRegion())
    }

    private fun mapToRules(networkModels: List<RuleNetworkModel>) =
        networkModels.map { RuleModel.from(it) }

}
