/*
 * Declares the persistence operations the influence code relies on: saving an influence against a
 * notification, keeping the set of notification IDs and canonical-to-temporary ID mappings,
 * filtering records by influence ID, and adding, removing, updating and listing influences.
 */
package influence

import com.onesignal.h3_2
import influencemodel.InfluenceRecord

/**
 * An interface that defines the data persistence methods with which
 * influence will operate.
 */
interface InfluenceStore {

    fun saveInfluence(notificationId: String, type: Int, influence: Influence, logger: h3_2)

    fun getNotificationIds(): Set<String>
    fun saveNotificationIds(ids: MutableSet<String>)
    fun saveIdMapping(canonical: String, temp: String)
    fun filterInfluences(influenceId: String, influences: List<InfluenceRecord>): List<InfluenceRecord>

    fun addInfluence(influence: Influence)
    fun removeInfluence(influence: Influence)
    fun updateInfluence(influence: Influence)
    fun getAllInfluences(): List<Influence>
}
