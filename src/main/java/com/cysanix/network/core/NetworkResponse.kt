/*
 * Generic value type pairing a payload of type T with a status string.
 */
package com.cysanix.network.core

data class NetworkResponse<T>(val data: T, val status: String)
