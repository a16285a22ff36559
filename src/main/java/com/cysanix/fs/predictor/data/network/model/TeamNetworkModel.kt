/*
 * Team id and name decoded from network data; both fields are required.
 */
package com.cysanix.fs.predictor.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class TeamNetworkModel(
    val id: String,
    val name: String
)
