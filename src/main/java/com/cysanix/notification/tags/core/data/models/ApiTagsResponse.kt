/*
 * Generic envelope whose data field carries the payload, as in getTags responses.
 */
package com.cysanix.notification.tags.core.data.models

data class ApiTagsResponse<T>(val data: T)
