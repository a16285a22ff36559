/*
 * Holds an author's display details and linked social accounts.
 */
package com.cysanix.bridge.core.domain.models

data class Author(
    val name: String?,
    val title: String?,
    val imageUrl: String?,
    val socialHandles: List<AuthorSocialHandle>,
)
