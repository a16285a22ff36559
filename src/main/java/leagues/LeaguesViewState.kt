package leagues

import com.cysanix.isg.predictor.data.item.LeagueItem
import com.cysanix.network.core.resource.Resource
import com.cysanix.network.core.resource.ResourceStatus

/**
 * Holds one Resource of leagues. The helpers read only its status and data.
 */
data class LeaguesViewState(val resource: Resource<MutableList<LeagueItem>?>) {
    fun isSuccessWithData(): Boolean {
        return resource.status == ResourceStatus.SUCCESS && !resource.data.isNullOrEmpty()
    }

    fun isLoading(): Boolean {
        return resource.status == ResourceStatus.LOADING
    }
}
