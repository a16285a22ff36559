/*
 * Serializable BridgePollMessage implementation in which every field, including link, link text,
 * message and content block, is nullable.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgePollMessage
import kotlinx.serialization.Serializable

@Serializable
data class BridgeApiPollMessage(
  override val link: String?,
  override val linkText: String?,
  override val message: String?,
  override val content: BridgeApiContentBlock?
) : BridgePollMessage
