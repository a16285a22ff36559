/*
 * Registers or updates this device with a remote tags service and mirrors its tags into a local
 * Room table, which is exposed as a flow. updateDevice runs on the IO dispatcher and builds one
 * upsert request. On the first call it creates the device and records a successful create in
 * SharedPreferences; after that it only updates. It then either replaces the local tags with the
 * server's list or adds the tags that were sent. The device id is read once at construction and
 * used in every request.
 */
package app.tags

import android.content.SharedPreferences
import db.Tag
import app.util2.FileHelper
import app.util2.CoroutineDispatchers
import com.cysanix.notification.tags.core.data.TagsService
import com.cysanix.notification.tags.core.data.models.ApiUpsertDeviceRequest
import com.cysanix.notification.tags.core.data.models.AssociatedId
import com.cysanix.notification.tags.core.data.models.DeviceTag
import com.cysanix.notification.tags.core.data.models.EntityTag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import store.DeviceTagsStore
import java.io.File

internal class DeviceTagsRepository(
    private val preferences: SharedPreferences,
    private val service:TagsService,
    private val tagDao: TagsDao,
    private val apiAppId: String,
    filesPath: String,
    private val dispatchers: CoroutineDispatchers = CoroutineDispatchers()
) : DeviceTagsStore, TagsSource {

    /**
     * Fixed for the repository's lifetime; create, update and tag fetch all use this value.
     */
    private val deviceId: String = FileHelper.getDeviceId(File(filesPath))

    /**
     * This is a Room flow, so it emits again after each insert or delete that updateDevice
     * performs.
     */
    override val tags: Flow<List<EntityTag>> = tagDao.getTags()

    override suspend fun updateDevice(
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
    ) {
        withContext(dispatchers.io) {
            // Location is sent only when both values are present, in latitude then longitude
            // order, so (52.5, 13.4) becomes [52.5, 13.4]; if one value is missing, both are
            // dropped.
            val coordinate = if (latitude != null && longitude != null)
                listOf(latitude, longitude)
            else null

            val createDeviceRequest = ApiUpsertDeviceRequest(
                deviceId = deviceId,
                appVersion = appVersion,
                osVersion = osVersion,
                sessionCount = sessionCount,
                duration = sessionDuration,
                language = locale,
                location = coordinate,
                lastSession = lastSession,
                associatedIds = associatedIds,
                tags = deviceTags
            )

            // The flag stays false until a create succeeds, so a failed create is tried again on
            // the next call.
            val isDeviceCreated = readDeviceCreated()
            if (!isDeviceCreated) {
                try {
                    val device = service.createDevice(
                        clientId = apiAppId,
                        request = createDeviceRequest
                    )
                    checkResponse(device)
                    // Written only after checkResponse passes, so later calls take the plain
                    // update branch.
                    writeDeviceCreated(true)
                } catch (throwable: Throwable) {
                    // A device that is already registered gets updated instead
                    if (throwable is DeviceAlreadyRegisteredException) {
                        // The created flag is not written on this path, so every later call tries
                        // create first and falls back here again.
                        service.updateDevice(
                            clientId = apiAppId,
                            deviceId = deviceId,
                            authKey = token,
                            request = createDeviceRequest
                        )
                    } else {
                        // Any other failure goes to the caller, leaves the flag false and skips
                        // the tag sync below.
                        throw throwable
                    }
                }
            } else {
                service.updateDevice(
                    clientId = apiAppId,
                    deviceId = deviceId,
                    authKey = token,
                    request = createDeviceRequest
                )
            }

            if (fetchTags) {
                // The server list replaces the whole local table in one transaction, which also
                // drops tags that were deleted on the server.
                val tagsList = service.getTags(clientId = apiAppId, deviceId = deviceId).data
                val entityTags = tagsList.map { dbModel -> toEntityTag(dbModel) }
                tagDao.deleteAllAndInsertTags(entityTags)
            } else {
                deviceTags?.let { tags ->
                    val entityTags = tags.map { dbModel -> toEntityTag(dbModel) }
                    // Without a fetch, only the sent tags are added; rows that conflict with
                    // existing ones are skipped because insertTags ignores conflicts.
                    tagDao.insertTags(entityTags)
                }
            }
        }
    }

    fun toEntityTag(tag: Tag): EntityTag {
        return EntityTag(tag.name, tag.value, tag.expiry)
    }

    private fun readDeviceCreated(): Boolean {
        // Returns false when the key was never written, for example on a fresh install or after
        // app data is cleared.
        return preferences.getBoolean(PREF_IS_DEVICE_CREATED, false)
    }

    private fun writeDeviceCreated(isCreated: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean(PREF_IS_DEVICE_CREATED, isCreated)
        // apply commits to memory at once and writes to disk in the background, without blocking
        // this coroutine.
        editor.apply()
    }

    companion object {
        private const val PREF_IS_DEVICE_CREATED = "NOTIFICATION_TAGS_IS_DEVICE_CREATED"
    }
}
