package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgePollTheme
import com.cysanix.bridge.core.domain.models.BridgeThemeRadius
import kotlinx.serialization.Serializable

/**
 * Wire model behind BridgePollTheme; every key may be absent or null.
 */
@Serializable
data class BridgeApiPollTheme(
    override val backgroundColor: String? = null,
    override val backgroundBorderColor: String? = null,
    override val backgroundRadius: BridgeThemeRadius? = null,
    override val titleFont: BridgeApiThemeFont? = null,
    override val titleFontColor: String? = null,
    override val captionFont: BridgeApiThemeFont? = null,
    override val captionFontColor: String? = null,
    override val optionFont: BridgeApiThemeFont? = null,
    override val optionRadius: BridgeThemeRadius? = null,
    override val selectedOptionBackgroundColor: String? = null,
    override val selectedOptionBorderColor: String? = null,
    override val selectedOptionFontColor: String? = null,
    override val unselectedOptionBackgroundColor: String? = null,
    override val unselectedOptionBorderColor: String? = null,
    override val unselectedOptionFontColor: String? = null,
    override val checkIconBackgroundColor: String? = null,
    override val checkIconBorderColor: String? = null,
    override val buttonFont: BridgeApiThemeFont? = null,
    override val buttonFontColor: String? = null,
    override val buttonRadius: BridgeThemeRadius? = null,
    override val buttonBorderColor: String? = null,
    override val buttonBackgroundColor: String? = null,
) : BridgePollTheme
