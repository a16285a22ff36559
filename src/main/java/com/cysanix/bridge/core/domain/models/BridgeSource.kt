/*
 * An id an item has in another system, with its display text.
 */
package com.cysanix.bridge.core.domain.models

interface BridgeSource {
    val text: String?
    val sourceSystem: String?
    val sourceSystemId: String?
    val overwriteEnabled: Boolean?
}
