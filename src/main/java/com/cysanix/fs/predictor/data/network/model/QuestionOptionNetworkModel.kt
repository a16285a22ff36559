/*
 * Holds one answer option decoded from JSON with kotlinx.serialization.
 */
package com.cysanix.fs.predictor.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class QuestionOptionNetworkModel(
    val id: String = "",
    val label: String = "",
    val uiIndex: Int = 0,
    val teamId: String? = null,
    val position: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val shirtNumber: String? = null
)
