/*
 * A poll or quiz from the CMS, with its options and vote counts, UI config, validity window and
 * publish dates. The id, type, options, UI config, vote count and the validity and publish dates
 * are non-null. Sponsor, hero media and linked ids may be missing.
 */
package com.cysanix.bridge.core.domain.models

interface BridgePoll {
    val showNumberOfVotes: Boolean
    val label: String?
    val options: List<BridgePollOption>
    val sourceId: String?
    val videoId: String?
    val videoType: String?
    val uiConfig: BridgePollUiConfig
    val heroMedia: BridgeHeroMedia?
    val votes: Int
    val publishDate: String
    val bannerImageURL: String?
    val validFrom: String
    val validTo: String
    val linkedIds: List<BridgeSource>?
    val publishResultDate: String?
    val shareable: Boolean
    val id: String
    val type: BridgePollType
    val sponsor: BridgeSponsor?
    val sponsorImageUrl: String?
}
