/*
 * Sets whether poll option images are drawn portrait or landscape.
 */
package com.cysanix.bridge.core.domain.models

import kotlinx.serialization.Serializable

@Serializable
enum class BridgeThemeImageOrientation {
    PORTRAIT, LANDSCAPE
}
