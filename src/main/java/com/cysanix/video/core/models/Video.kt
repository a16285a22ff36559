/*
 * Holds one video's metadata: id, title and imageUrl are required, and every other field defaults
 * to null or false.
 */
package com.cysanix.video.core.models

import java.util.Date

data class Video(
    val id: String,
    val title: String,
    val description: String? = null,
    val tags: List<String>? = null,
    val date: Date? = null,
    val imageUrl: String,
    val streamingUrl: String? = null,
    val isPremium: Boolean = false
) : IVideo
