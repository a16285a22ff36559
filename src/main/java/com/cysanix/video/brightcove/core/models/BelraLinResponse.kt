/*
 * Generic response envelope: a status plus optional data or message.
 */
package com.cysanix.video.brightcove.core.models

class BelraLinResponse<T>(
    val status: String,
    val data: T? = null,
    val message: String? = null
)
