/*
 * Author details with every field nullable; socialHandles may be null, not just empty.
 */
package com.cysanix.bridge.core.domain.models

interface BridgeAuthor {
    val name: String?
    val title: String?
    val imageUrl: String?
    val socialHandles: List<BridgeAuthorHandles>?
}
