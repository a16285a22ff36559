package store

import com.cysanix.notification.tags.core.data.models.AssociatedId
import com.cysanix.notification.tags.core.data.models.DeviceTag

/**
 * Sends the device's details and tags to the tags server (DeviceWorker calls it).
 */
interface DeviceTagsStore {
    suspend fun updateDevice(
        token: String?,
        appVersion: String?,
        osVersion: String,
        sessionCount: Int,
        sessionDuration: Int,
        locale: String,
        longitude: Double?,
        latitude: Double?,
        lastSession: String?,
        associatedIds: List<AssociatedId>?,
        deviceTags: List<DeviceTag>?,
        fetchTags: Boolean
    )
}
