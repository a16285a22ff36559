/*
 * The hero of a form or poll: a title, a summary and one content block.
 */
package com.cysanix.bridge.core.domain.models

interface BridgeHeroMedia {
    val title: String?
    val content: BridgeContentBlock?
    val summary: String?
}
