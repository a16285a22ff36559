/*
 * Body for creating or updating a device; platform defaults to ANDROID, and every other field is
 * nullable, so callers may leave any of them null.
 */
package com.cysanix.notification.tags.core.data.models

data class ApiUpsertDeviceRequest (
    val deviceId: String?,
    val platform: String = "ANDROID",
    val appVersion: String?,
    val osVersion: String?,
    val sessionCount: Int?,
    val duration: Int?,
    val language: String?,
    val location: List<Double>?,
    val lastSession: String?,
    val associatedIds: List<AssociatedId>?,
    val tags: List<DeviceTag>?
)
