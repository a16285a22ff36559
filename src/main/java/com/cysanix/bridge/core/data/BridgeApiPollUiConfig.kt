/*
 * Describes a poll's layout and theme as a serializable record that implements BridgePollUiConfig.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgePollUiConfig
import com.cysanix.bridge.core.domain.models.BridgeThemeImageOrientation
import com.cysanix.bridge.core.domain.models.BridgeThemeOrientation
import kotlinx.serialization.Serializable

/**
 * The layout must be a non-null value, but the image orientation and theme may be null.
 */
@Serializable
data class BridgeApiPollUiConfig(
    override val layout: BridgeThemeOrientation,
    override val optionImageOrientation: BridgeThemeImageOrientation?,
    override val theme: BridgeApiPollTheme?,
) : BridgePollUiConfig
