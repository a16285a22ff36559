/*
 * Serializable top-level metadata that wraps the list of seasons decoded from network data.
 */
package com.cysanix.fs.predictor.data.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ElratecMetaDataModel(
    val seasons: List<SeasonModel>
)
