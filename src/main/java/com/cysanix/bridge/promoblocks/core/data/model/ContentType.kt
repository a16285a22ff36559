package com.cysanix.bridge.promoblocks.core.data.model

/**
 * The campaign content types a promo block shows; CampaignsMapper has a branch for each.
 */
enum class ContentType {
    IMAGE
}
