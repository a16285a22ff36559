/*
 * Carries a driver's fastest lap as decoded data, keeping lap time and speed as unparsed strings.
 */
package com.cysanix.isg.predictor.data.domain

import kotlinx.serialization.Serializable

@Serializable
data class FastestLap(
    val driverId: String?,
    val driverFirstName: String?,
    val driverLastName: String?,
    val lapNo: Long?,
    val lapTime: String?,
    val averageSpeed: String?
)
