/*
 * Sealed base for displayable media entries; every field may be null, and subclasses must be
 * declared in this package.
 */
package com.cysanix.isg.predictor.data.item

import java.time.LocalDateTime

sealed class MediaItem(
    open val id: String?,
    open val title: String?,
    open val thumbnailUrl: String?,
    open val category: String?,
    open val date: LocalDateTime?,
    open val contentDescription: String?,
    open val isLocked: Boolean
)
