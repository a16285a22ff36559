/*
 * Holds one poll option decoded with kotlinx.serialization and exposes it through the
 * BridgePollOption domain interface.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgePollOption
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The imageUrl property maps to the JSON key imageURL, and postVoteMessage is a nested
 * BridgeApiPollMessage.
 */
@Serializable
data class BridgeApiPollOption(
    override val label: String?,
    override val teamName: String?,
    override val uiIndex: Int,
    @SerialName("imageURL")
    override val imageUrl: String?,
    override val postVoteMessage: BridgeApiPollMessage?,
    override val votes: Int,
    override val id: String,
    override val selected: Boolean,
    override val videoType: String?,
    override val videoId: String?
) : BridgePollOption
