package com.cysanix.bridge.core.domain.models

import kotlinx.serialization.Serializable

/** How several linked ids combine in a query: all of them or any of them. */
@Serializable
enum class BridgeLinkedIdsOperator {
    AND, OR
}
