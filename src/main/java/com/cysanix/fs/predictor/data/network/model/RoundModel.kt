/*
 * Round id and size decoded from JSON; neither field has a default, so both are required.
 */
package com.cysanix.fs.predictor.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class RoundModel(
    val id: String,
    val size: Int
)
