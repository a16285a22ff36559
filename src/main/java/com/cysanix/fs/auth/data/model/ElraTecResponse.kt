/*
 * Generic serializable response pairing a status string with data of type T.
 */
package com.cysanix.fs.auth.data.model

import kotlinx.serialization.Serializable

@Serializable
class ElraTecResponse<T>(
    val status: String,
    val data: T
)
