/*
 * Optional button styling values, with each color kept as a plain string.
 */
package com.cysanix.bridge.core.domain.models

data class BridgeButtonTheme(
    val buttonFont: BridgeThemeFont?,
    val buttonFontColor: String?,
    val buttonRadius: BridgeThemeRadius?,
    val buttonBorderColor: String?,
    val buttonBackgroundColor: String?
)
