/*
 * A theme font: where to fetch it, its name, size and all-caps flag.
 */
package com.cysanix.bridge.core.domain.models

interface BridgeThemeFont {
    val url: String
    val name: String
    val size: Int
    val allCaps: Boolean
}
