/*
 * An author's handle on one provider, with a link to it when there is one.
 */
package com.cysanix.bridge.core.domain.models

interface BridgeAuthorHandles {
    val provider: BridgeAuthorHandle
    val handle: String
    val link: String?
}
