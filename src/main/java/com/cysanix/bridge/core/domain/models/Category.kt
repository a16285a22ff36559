/*
 * A category reduced to its id and optional display text.
 */
package com.cysanix.bridge.core.domain.models

data class Category(
    val id: String,
    val text: String?
)
