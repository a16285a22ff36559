/*
 * Tag sent with a device upsert; expiry defaults to null when unset.
 */
package com.cysanix.notification.tags.core.data.models

import db.Tag

data class DeviceTag(
    override val name: String,
    override val value: Any,
    override val expiry: String? = null,
) : Tag
