/*
 * Serializable pair of language and text that implements BridgeTranslation; both may be null.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgeTranslation
import kotlinx.serialization.Serializable

@Serializable
data class BridgeApiTranslation(
    override val lang: String?,
    override val text: String?
) : BridgeTranslation
