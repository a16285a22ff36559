/*
 * Serializable entry for one of an author's social handles, implementing BridgeAuthorHandles.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgeAuthorHandle
import com.cysanix.bridge.core.domain.models.BridgeAuthorHandles
import kotlinx.serialization.Serializable

/**
 * Provider and handle are non-null, so decoding a null for either fails; only link may be null.
 */
@Serializable
data class BridgeApiAuthorHandles(
    override val provider: BridgeAuthorHandle,
    override val handle: String,
    override val link: String?
) : BridgeAuthorHandles
