/*
 * Kinds of content block, serialized through BridgeContentTypeSerializer, which is given UNKNOWN
 * as its fallback value.
 */
package com.cysanix.bridge.core.domain.models

import kotlinx.serialization.Serializable

@Serializable(with = BridgeContentTypeSerializer::class)
enum class BridgeContentType {
    TEXT,
    IMAGE,
    GALLERY,
    VIDEO,
    PROMO,
    RELATED_CONTENT,
    QUOTE,
    POLL,
    BUTTON,
    FEED,
    CUSTOM,
    FORM,
    COLLECTION,
    UNKNOWN
}
