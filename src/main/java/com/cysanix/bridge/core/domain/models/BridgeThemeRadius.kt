/*
 * The corner shape for theme backgrounds, options and buttons.
 */
package com.cysanix.bridge.core.domain.models

import kotlinx.serialization.Serializable

@Serializable
enum class BridgeThemeRadius {
    SHARP, SMOOTH, PILL
}
