/*
 * Body for TagsService.deleteTags, listing the names of tags to remove.
 */
package com.cysanix.notification.tags.core.data.models

data class ApiDeleteTagsRequest(
    val tagNames: List<String>,
)
