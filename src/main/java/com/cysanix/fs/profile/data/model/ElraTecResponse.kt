/*
 * Generic serializable envelope pairing a status string with a typed payload.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

@Serializable
class ElraTecResponse<T>(val status: String, val data: T)
