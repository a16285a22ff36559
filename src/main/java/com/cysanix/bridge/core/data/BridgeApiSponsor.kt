/*
 * Serializable data class that implements BridgeSponsor with nullable sponsor text, image URL and
 * link URL.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgeSponsor
import kotlinx.serialization.Serializable

@Serializable
data class BridgeApiSponsor(
    override val text: String?,
    override val imageUrl: String?,
    override val linkUrl: String?
) : BridgeSponsor
