package com.cysanix.fs.auth.data.model

/**
 * Generic envelope pairing a status string with a payload of type T.
 */
class ElraTecResponse<T>(
    val status: String,
    val data: T
)
