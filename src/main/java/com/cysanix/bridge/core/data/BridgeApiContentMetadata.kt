/*
 * Serializable API form of the domain content metadata, where both msDuration and isFree may be
 * null.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgeContentMetadata
import kotlinx.serialization.Serializable

@Serializable
data class BridgeApiContentMetadata(
    override val msDuration: Long?,
    override val isFree: Boolean?,
) : BridgeContentMetadata
