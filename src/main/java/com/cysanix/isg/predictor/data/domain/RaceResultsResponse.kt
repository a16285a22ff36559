/*
 * Status plus race results keyed by string; being a data class, it compares by value.
 */
package com.cysanix.isg.predictor.data.domain

import kotlinx.serialization.Serializable

@Serializable
data class RaceResultsResponse(
    val status: String,
    val data: Map<String, RaceResult>
)
