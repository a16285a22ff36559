/*
 * Pairs an author's handle on one provider with an optional link.
 */
package com.cysanix.bridge.core.domain.models

data class AuthorSocialHandle(
    val provider: BridgeAuthorHandle,
    val handle: String,
    val link: String?,
)
