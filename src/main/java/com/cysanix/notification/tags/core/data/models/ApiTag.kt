/*
 * A tag read through getTags; value is untyped and expiry may be absent.
 */
package com.cysanix.notification.tags.core.data.models

import db.Tag

data class ApiTag(
    override val name: String,
    override val value: Any,
    override val expiry: String?,
): Tag
