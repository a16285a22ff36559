/*
 * Sponsor text, image and link, each of them optional.
 */
package com.cysanix.bridge.core.domain.models

data class Sponsor(
    val text: String?,
    val imageUrl: String?,
    val link: String?
)
