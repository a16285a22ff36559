/*
 * Serializable pairing of a month's string identifier with an integer size.
 */
package com.cysanix.fs.predictor.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class MonthModel(
    val id: String,
    val size: Int
)
