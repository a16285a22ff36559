/*
 * One answer of a poll: its label or team, image or video, vote count, whether it is selected, and
 * its post-vote message.
 */
package com.cysanix.bridge.core.domain.models

interface BridgePollOption {
    val label: String?
    val teamName: String?
    val uiIndex: Int
    val imageUrl: String?
    val postVoteMessage: BridgePollMessage?
    val votes: Int
    val id: String
    val selected: Boolean
    val videoType: String?
    val videoId: String?
}
