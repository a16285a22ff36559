/*
 * A sponsor shown with content: its text, image URL and link URL.
 */
package com.cysanix.bridge.core.domain.models

interface BridgeSponsor {
    val text: String?
    val imageUrl: String?
    val linkUrl: String?
}
