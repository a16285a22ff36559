/*
 * Holds a poll as decoded from the API and exposes it through the BridgePoll domain interface, so
 * callers can use it without a separate mapping step; dates stay as raw strings and nested data
 * uses the other BridgeApi types.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgePoll
import com.cysanix.bridge.core.domain.models.BridgePollType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so under default Json settings every key must be present, even for
 * nullable ones; sponsorImageUrl is read from the "sponsorImageURL" key.
 */
@Serializable
data class BridgeApiPoll(
    override val showNumberOfVotes: Boolean,
    override val label: String?,
    override val options: List<BridgeApiPollOption>,
    override val sourceId: String?,
    override val videoId: String?,
    override val videoType: String?,
    override val uiConfig: BridgeApiPollUiConfig,
    override val heroMedia: BridgeApiHeroMedia?,
    override val votes: Int,
    override val publishDate: String,
    override val bannerImageURL: String?,
    override val validFrom: String,
    override val validTo: String,
    override val linkedIds: List<BridgeApiSource>?,
    override val publishResultDate: String?,
    override val shareable: Boolean,
    override val id: String,
    override val type: BridgePollType,
    override val sponsor: BridgeApiSponsor?,
    @SerialName("sponsorImageURL") override val sponsorImageUrl: String?
) : BridgePoll
