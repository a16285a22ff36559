/*
 * Serializes BridgeContentType from all its values, with UNKNOWN as the default.
 */
package com.cysanix.bridge.core.domain.models

import serialization.EnumSerializer

object BridgeContentTypeSerializer :
    EnumSerializer<BridgeContentType>(BridgeContentType.values(), BridgeContentType.UNKNOWN)
