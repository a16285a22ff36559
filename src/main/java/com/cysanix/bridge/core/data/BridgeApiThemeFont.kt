/*
 * Serializable data class that implements BridgeThemeFont; all four properties are non-null and
 * have no defaults, so decoding needs each one.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgeThemeFont
import kotlinx.serialization.Serializable

@Serializable
data class BridgeApiThemeFont(
    override val url: String,
    override val name: String,
    override val size: Int,
    override val allCaps: Boolean
) : BridgeThemeFont
