/*
 * Like NetworkResponse, but also carries a metadata value of type U next to the data and the
 * status string.
 */
package com.cysanix.network.core

data class MetaNetworkResponse<T, U>(
    val data: T,
    val status: String,
    val metadata: U
)
