/*
 * A typed external identifier attached to a device upsert request.
 */
package com.cysanix.notification.tags.core.data.models

data class AssociatedId(
    val type: String,
    val value: String,
)
