/*
 * Sealed base for campaign display items, so a when over it can be exhaustive.
 */
package com.cysanix.bridge.promoblocks.core.data.model

sealed class CampaignContentItem
