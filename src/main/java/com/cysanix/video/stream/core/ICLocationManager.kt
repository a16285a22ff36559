/*
 * Resolves the device's country code from its location and reports either the code or a typed
 * failure through callbacks. getCountryCode asks getLocation for a position. getLocation first
 * checks location settings, then tries the last known location, and falls back to a single fresh
 * update. The position is reverse-geocoded and the first address's country code is returned. The
 * shared shouldPromptForLocation flag lets only the first failure in a process prompt: the
 * settings dialog and the first error or permission exception are each used once, and later
 * failures arrive as LocationErrorIgnoreException.
 */
package com.cysanix.video.stream.core

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.cysanix.video.stream.core.data.main.MainStreamContract
import logging.Logger
import java.util.concurrent.Executors

internal object ICLocationManager {

    /**
     * Starts true and turns false after the first dialog or reported error. It is private and
     * nothing in this object sets it back, so it stays false for the rest of the process.
     */
    private var shouldPromptForLocation = true

    /**
     * Single thread that runs the settings-check success listener, so those callbacks run one at a
     * time in order.
     */
    private val settingsExecutor = Executors.newSingleThreadExecutor()

    fun getCountryCode(
        activity: Activity,
        onSuccess: (String) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        getLocation(
            activity = activity,
            onSuccess = { location ->
                val addresses = try {
                    // Asks for at most one address. Any exception from the geocoder is treated as
                    // an empty result.
                    val geocoder = Geocoder(activity)
                    geocoder.getFromLocation(
                        location.latitude,
                        location.longitude,
                        1
                    )
                } catch (e: Throwable) {
                    listOf<Address>()
                }
                if (addresses.isNotEmpty()) {
                    val code = addresses.first().countryCode
                    onSuccess(code)
                } else {
                    // An empty geocoder result goes through onLocationError, so it also consumes
                    // the one-time prompt flag.
                    onLocationError(onFailure)
                }
            },
            onFailure = onFailure
        )
    }

    /**
     * Lint is suppressed because the coarse location permission is checked by hand before the
     * call.
     */
    @SuppressLint("MissingPermission")
    private fun getLastLocation(
        activity: Activity,
        onSuccess: (Location?) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        val hasLocationPermission = ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        // Without the coarse permission no location is read, and the failure is reported through
        // the one-time flag.
        if (hasLocationPermission != PackageManager.PERMISSION_GRANTED) {
            onLocationPermissionError(onFailure)
            return
        }

        // The last known location can be null, so it is passed on as nullable and getLocation
        // decides the fallback.
        LocationServices.getFusedLocationProviderClient(ICStreamVideo.app.applicationContext)
            .lastLocation
            .addOnSuccessListener { location ->
                onSuccess(location)
            }
            .addOnFailureListener { ex ->
                onFailure(ex)
            }
    }

    /**
     * Runs a settings check for balanced-power accuracy before reading any location. Only a
     * passing check leads to a location lookup.
     */
    private fun getLocation(
        activity: Activity,
        onSuccess: (Location) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        val locationRequest = LocationRequest().apply {
            // Intervals are in milliseconds: updates every 10000 ms, and never faster than 5000
            // ms.
            interval = 10 * 1000
            fastestInterval = 5 * 1000
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        }
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        val client = LocationServices.getSettingsClient(activity)
        val task = client.checkLocationSettings(builder.build())

        // This listener runs on a shared single-thread executor. A permission failure raised from
        // here reaches onFailure off the main thread.
        task.addOnSuccessListener(settingsExecutor) { response ->
            Logger.log(response.toString())
            getLastLocation(
                activity = activity,
                onSuccess = { location ->
                    if (location != null) {
                        onSuccess(location)
                    } else {
                        // When there is no cached location, a fresh update is requested instead of
                        // failing.
                        requestLocationUpdates(activity, onSuccess, onFailure)
                    }
                },
                onFailure = onFailure
            )
        }

        // A settings failure that opens no dialog is reported as a location error. A resolvable
        // one opens the settings dialog at most once per process, returning request code 1001 to
        // the activity.
        task.addOnFailureListener { ex ->
            if (ex is ResolvableApiException) {
                try {
                    // Only the first resolvable failure shows the dialog. After that the flag is
                    // false, and later failures become an ignore-type location error.
                    if (shouldPromptForLocation) {
                        ex.startResolutionForResult(
                            activity,
                            1001
                        )
                        shouldPromptForLocation = false
                    } else {
                        onLocationError(onFailure)
                    }
                } catch (sendEx: IntentSender.SendIntentException) {
                    // Ignore the error.
                }
            } else {
                onLocationError(onFailure)
            }
        }
    }

    /**
     * Reports a location failure, first as LocationErrorException and afterwards as
     * LocationErrorIgnoreException. For example, two failures in a row give
     * LocationErrorException, then LocationErrorIgnoreException.
     */
    private fun onLocationError(
        onFailure: (Throwable) -> Unit
    ) {
        if (shouldPromptForLocation) {
            onFailure(MainStreamContract.LocationErrorException())
            shouldPromptForLocation = false
        } else {
            onFailure(MainStreamContract.LocationErrorIgnoreException())
        }
    }

    /**
     * Follows the same one-time pattern as onLocationError, except the first failure is
     * LocationPermissionRequiredException.
     */
    private fun onLocationPermissionError(
        onFailure: (Throwable) -> Unit
    ) {
        if (shouldPromptForLocation) {
            onFailure(MainStreamContract.LocationPermissionRequiredException())
            shouldPromptForLocation = false
        } else {
            onFailure(MainStreamContract.LocationErrorIgnoreException())
        }
    }

    /**
     * Requests updates with the same intervals and priority as the settings check, and delivers
     * only the first one.
     */
    @SuppressLint("MissingPermission")
    private fun requestLocationUpdates(
        activity: Activity,
        onSuccess: (Location) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        val hasLocationPermission = ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        if (hasLocationPermission != PackageManager.PERMISSION_GRANTED) {
            onLocationPermissionError(onFailure)
            return
        }

        // Kept in a local so the callback below can unregister itself from this same client.
        val locationClient = FusedLocationProviderClient(activity)
        val locationRequest = LocationRequest().apply {
            interval = 10 * 1000
            fastestInterval = 5 * 1000
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        }
        locationClient.requestLocationUpdates(
            locationRequest,
            object : LocationCallback() {
                override fun onLocationAvailability(locationAvailability: LocationAvailability) {
                    super.onLocationAvailability(locationAvailability)
                    Logger.log(locationAvailability.toString())
                }

                override fun onLocationResult(locationResult: LocationResult) {
                    // Removing the callback on the first result makes this a one-shot request. If
                    // that result carries no location, neither onSuccess nor onFailure is called.
                    locationClient.removeLocationUpdates(this)
                    locationResult?.let { result ->
                        result.lastLocation?.let(onSuccess)
                    }
                }
            },
            null
        )
    }
}
