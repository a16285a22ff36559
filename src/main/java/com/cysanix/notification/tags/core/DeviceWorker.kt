/*
 * Builds a one-time background job that reports the device's current state and runs it. The
 * companion builds the request. It writes the associated ids and tags into the input data as JSON,
 * adds a sync flag, requires a connected network and sets exponential backoff. When the job runs,
 * doWork works on the IO dispatcher. It gathers the auth token, app version, SDK level, the
 * session figures held by NotificationTags.sessionHelper, the language and the most accurate
 * last-known location. It decodes the inputs and passes everything to
 * NotificationTags.tagsStore.updateDevice, asking for a retry whenever that call throws.
 */
package com.cysanix.notification.tags.core

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cysanix.notification.tags.core.data.models.AssociatedId
import com.cysanix.notification.tags.core.data.models.DeviceTag
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.withContext
import app.notifications.tags.NotificationTags
import app.util2.CoroutineDispatchers

class DeviceWorker(
    private val appContext: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(appContext, workerParameters) {

    companion object WorkRequestFactory {
        private const val KEY_ASSOCIATED_IDS = "KEY_ASSOCIATED_IDS"
        private const val KEY_TAGS = "KEY_TAGS"
        private const val KEY_SYNC_DATA = "KEY_SYNC_DATA"

        /**
         * Null lists are allowed, because Gson writes null as the JSON text "null" and doWork
         * reads that text back as null. The backoff delay doubles on each retry, starting from
         * backoffSeconds.
         */
        fun buildRequest(
            associatedIds: List<AssociatedId>?,
            tags: List<DeviceTag>?,
            syncData: Boolean,
            backoffSeconds: Long = 5
        ): OneTimeWorkRequest {
            val inputData = workDataOf(KEY_ASSOCIATED_IDS to createJsonParser().toJson(associatedIds),
                    KEY_TAGS to createJsonParser().toJson(tags),
                    KEY_SYNC_DATA to syncData)

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            return OneTimeWorkRequestBuilder<DeviceWorker>()
                    .setInputData(inputData)
                    .setConstraints(constraints)
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, backoffSeconds, TimeUnit.SECONDS)
                    .build()
        }

        private fun createJsonParser(): Gson {
            return Gson()
        }
    }

    private val dispatcherProvider = CoroutineDispatchers()

    override suspend fun doWork(): Result {
        return withContext(dispatcherProvider.io) {
            // runAttemptCount is 0 on the first run, so attempts 0 to 3 do the work and the fifth
            // run fails without calling the store.
            if(runAttemptCount > 3) return@withContext Result.failure() // max retries
            // A throwing or absent token handler gives a null token instead of stopping the job,
            // so the update is still sent.
            val authToken = runCatching { NotificationTags.authTokenHandler.invoke() }.getOrNull()
            val packageInfo = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
            val appVersion = packageInfo.versionName
            val osVersion = Build.VERSION.SDK_INT.toString()
            val sessionCount = NotificationTags.sessionHelper.sessionCount
            val sessionDuration = NotificationTags.sessionHelper.sessionDuration
            val lastSessionDate = NotificationTags.sessionHelper.lastSession
            // Locale.ROOT keeps the upper-casing independent of the device language, so "en"
            // becomes "EN" everywhere.
            val locale = Locale.getDefault().language.toUpperCase(Locale.ROOT)

            val coordinates = if (
                ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            ) {
                val locationService =
                        applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // Passing false lists disabled providers too, so a fix cached by a provider that
                // is now off can still be used.
                val providers = locationService.getProviders(false)
                var location: Location? = null
                providers.forEach {
                    locationService.getLastKnownLocation(it)?.let { fetchedLocation ->
                        if (location == null || fetchedLocation.accuracy < location!!.accuracy) {
                            location = fetchedLocation
                        }
                    }
                }
                // The pair holds longitude first, which is the order the two values below are read
                // in.
                location?.run { Pair(longitude, latitude) } ?: Pair(null, null)
            } else {

                Pair(null, null)
            }

            val longitude = coordinates.first
            val latitude = coordinates.second

            val associatedIdsType = object : TypeToken<List<AssociatedId>>() {}.type
            val deviceTagsType = object : TypeToken<List<DeviceTag>>() {}.type

            // A missing key makes the !! throw, and malformed JSON makes Gson throw. Both end as
            // null rather than failing the job.
            val associatedIds = runCatching {
                val serializedIds = inputData.getString(KEY_ASSOCIATED_IDS)!!
                createJsonParser().fromJson<List<AssociatedId>>(serializedIds, associatedIdsType)
            }.getOrNull()
            val tags = runCatching {
                val serializedTags = inputData.getString(KEY_TAGS)!!
                createJsonParser().fromJson<List<DeviceTag>>(serializedTags, deviceTagsType)
            }.getOrNull()
            val syncData = inputData.getBoolean(KEY_SYNC_DATA, false)

            // Any throwable from the store, including runtime errors, asks for a retry. The
            // attempt check at the top still limits this to four runs.
            try {
                NotificationTags.tagsStore.updateDevice(
                    authToken,
                    appVersion,
                    osVersion,
                    sessionCount,
                    sessionDuration,
                    locale,
                    longitude,
                    latitude,
                    lastSessionDate,
                    associatedIds,
                    tags,
                    syncData
                )
                Result.success()
            } catch (error: Throwable) {
                Result.retry()
            }
        }
    }
}
