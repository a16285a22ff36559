/*
 * Abstract serializable base for API content blocks, usable wherever the domain content block is
 * expected.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgeContentBlock
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * In JSON, the customContentType field names the concrete subclass to decode.
 */
@Serializable
@JsonClassDiscriminator("customContentType")
abstract class BridgeApiContentBlock : BridgeContentBlock
