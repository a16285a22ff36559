/*
 * Sets how a poll lays out its options, orients option images and themes itself.
 */
package com.cysanix.bridge.core.domain.models

interface BridgePollUiConfig {
    val layout: BridgeThemeOrientation
    val optionImageOrientation: BridgeThemeImageOrientation?
    val theme: BridgePollTheme?
}
