/*
 * Serializable BridgeHeroMedia implementation holding a nullable title, summary and
 * BridgeApiContentBlock content.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgeHeroMedia
import kotlinx.serialization.Serializable

@Serializable
data class BridgeApiHeroMedia(
  override val title: String?,
  override val content: BridgeApiContentBlock?,
  override val summary: String?
) : BridgeHeroMedia
