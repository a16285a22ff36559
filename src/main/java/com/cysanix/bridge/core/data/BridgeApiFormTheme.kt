/*
 * Holds a form's font, colour and corner-radius theme settings as a serializable value that
 * implements the BridgeFormTheme interface.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgeFormTheme
import com.cysanix.bridge.core.domain.models.BridgeThemeRadius
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so kotlinx.serialization requires every key to appear when
 * decoding, though any key's value may be null.
 */
@Serializable
data class BridgeApiFormTheme(
    override val titleFont: BridgeApiThemeFont?,
    override val titleFontColor: String?,
    override val captionFont: BridgeApiThemeFont?,
    override val captionFontColor: String?,
    override val backgroundColor: String?,
    override val backgroundBorderColor: String?,
    override val backgroundRadius: BridgeThemeRadius?,
    override val buttonFont: BridgeApiThemeFont?,
    override val buttonFontColor: String?,
    override val buttonRadius: BridgeThemeRadius?,
    override val buttonBorderColor: String?,
    override val buttonBackgroundColor: String?,
) : BridgeFormTheme
