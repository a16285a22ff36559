/*
 * Serializable data class that implements BridgeSource with four nullable properties: text, source
 * system, its id and an overwrite flag.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgeSource
import kotlinx.serialization.Serializable

@Serializable
data class BridgeApiSource(
    override val text: String?,
    override val sourceSystem: String?,
    override val sourceSystemId: String?,
    override val overwriteEnabled: Boolean?
) : BridgeSource
