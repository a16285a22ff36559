/*
 * Serializable holder for a single required, non-null poll answer identifier.
 */
package com.cysanix.bridge.core.data

import kotlinx.serialization.Serializable

@Serializable
data class BridgeApiPollAnswer(
  val answerId: String
)
