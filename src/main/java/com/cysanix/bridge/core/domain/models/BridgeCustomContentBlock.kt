package com.cysanix.bridge.core.domain.models

/** A block type the app registers itself on the serializers module; mapped to ContentBlock.CustomContentBlock. */
interface BridgeCustomContentBlock<T> : BridgeContentBlock {
    override val id: String?
    val customContent: T
    override val contentType: BridgeContentType? get() = BridgeContentType.CUSTOM
}
