/*
 * Describes the look of a form sheet. The title, caption, background and button each have their
 * own font, colour or radius entry, and every entry is optional.
 */
package com.cysanix.bridge.core.domain.models

interface BridgeFormTheme {
    val titleFont: BridgeThemeFont?
    val titleFontColor: String?
    val captionFont: BridgeThemeFont?
    val captionFontColor: String?
    val backgroundColor: String?
    val backgroundBorderColor: String?
    val backgroundRadius: BridgeThemeRadius?
    val buttonFont: BridgeThemeFont?
    val buttonFontColor: String?
    val buttonRadius: BridgeThemeRadius?
    val buttonBorderColor: String?
    val buttonBackgroundColor: String?
}
