/*
 * Concrete MediaItem for news entries. It narrows id to non-null, so every NewsItem has an id even
 * though the base type allows null.
 */
package com.cysanix.isg.predictor.data.item

import java.time.LocalDateTime

data class NewsItem(
    override val id: String,
    override val title: String?,
    override val thumbnailUrl: String?,
    override val category: String?,
    override val date: LocalDateTime?,
    override val contentDescription: String?,
    override val isLocked: Boolean
) : MediaItem(id, title, thumbnailUrl, category, date, contentDescription, isLocked)
