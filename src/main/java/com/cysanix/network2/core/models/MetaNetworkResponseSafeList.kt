package com.cysanix.network2.core.models

import kotlinx.serialization.Serializable
import serializers.SafeListSerializer

/**
 * Data is fixed to List<T> so the tolerant list serializer applies.
 */
@Serializable
data class MetaNetworkResponseSafeList<T, U> (
    // Element list is read through a tolerant list serializer built from the element serializer
    @Serializable(with = SafeListSerializer::class)
    val data: List<T>,
    val status: String,
    val metadata: U
)
