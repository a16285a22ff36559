package com.cysanix.notification.tags.core.data.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import db.Tag

/**
 * A stored tag: a row of table `tag` (see TagsDatabase_Impl); value is kept as JSON text.
 */
@Entity(tableName = "tag")
data class EntityTag(
    @PrimaryKey override val name: String,
    override val value: Any,
    override val expiry: String?,
) : Tag
