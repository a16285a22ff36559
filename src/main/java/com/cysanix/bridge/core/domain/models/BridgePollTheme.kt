/*
 * Themes a poll sheet and is reached through BridgePollUiConfig.theme. Every member is optional.
 */
package com.cysanix.bridge.core.domain.models

/** A poll sheet's look: colours are hex strings, fonts downloadable theme fonts. */
interface BridgePollTheme {
    /**
     * Options have two colour sets, selected and unselected, each with a background, border and
     * font colour. The check icon has its own background and border colours. Title, caption,
     * option and button each take a font, and background, option and button each take a radius.
     */
    val backgroundColor: String?
    val backgroundBorderColor: String?
    val backgroundRadius: BridgeThemeRadius?
    val titleFont: BridgeThemeFont?
    val titleFontColor: String?
    val captionFont: BridgeThemeFont?
    val captionFontColor: String?
    val optionFont: BridgeThemeFont?
    val optionRadius: BridgeThemeRadius?
    val selectedOptionBackgroundColor: String?
    val selectedOptionBorderColor: String?
    val selectedOptionFontColor: String?
    val unselectedOptionBackgroundColor: String?
    val unselectedOptionBorderColor: String?
    val unselectedOptionFontColor: String?
    val checkIconBackgroundColor: String?
    val checkIconBorderColor: String?
    val buttonFont: BridgeThemeFont?
    val buttonFontColor: String?
    val buttonRadius: BridgeThemeRadius?
    val buttonBorderColor: String?
    val buttonBackgroundColor: String?
}
