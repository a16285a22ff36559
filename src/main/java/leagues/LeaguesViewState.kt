/*
 * Wraps the leagues resource with two checks: isSuccessWithData is false for SUCCESS with null or
 * empty data, and isLoading matches LOADING only.
 */
package leagues

import com.cysanix.isg.predictor.data.item.LeagueItem
import resources.Resource2
import resources.ResourceStatus

data class LeaguesViewState(val resource: Resource2<MutableList<LeagueItem>?>) {
    fun isSuccessWithData(): Boolean {
        return resource.status == ResourceStatus.SUCCESS && !resource.data.isNullOrEmpty()
    }

    fun isLoading(): Boolean {
        return resource.status == ResourceStatus.LOADING
    }
}
