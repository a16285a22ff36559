/*
 * The message an option shows after a vote: text, an optional link with its label, and a content
 * block.
 */
package com.cysanix.bridge.core.domain.models

interface BridgePollMessage {
    val link: String?
    val linkText: String?
    val message: String?
    val content: BridgeContentBlock?
}
