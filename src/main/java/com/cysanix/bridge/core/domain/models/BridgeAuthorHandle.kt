/*
 * Constants decode by name; PollStrings holds one label per constant, in this order.
 */
package com.cysanix.bridge.core.domain.models

import kotlinx.serialization.Serializable

@Serializable
enum class BridgeAuthorHandle {
    FACEBOOK, PINTEREST, LINKEDIN, REDDIT, TWITCH, TWITTER, WHATSAPP, YOUTUBE
}
