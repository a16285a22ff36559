/*
 * Models page content as a closed set of block types. Every block carries a nullable id plus two
 * flags that each subtype fixes through the base constructor: isSpecialBlock and isHero. Most
 * subtypes pass constant flags. HeroBlock is the exception, because its isSpecialBlock depends on
 * its own data. Blocks can nest: PollBlock and FormBlock embed a HeroBlock, GalleryBlock holds
 * ImageBlocks, and PollMessage and CollectionContentBlock each wrap another ContentBlock.
 */
package com.cysanix.bridge.core.domain.models

import java.time.LocalDateTime

/**
 * The id parameter is declared open so each subtype can override it with its own constructor
 * property. isHero is not open, so only the constructor argument sets it, and only HeroBlock
 * passes true.
 */
sealed class ContentBlock(open val id: String?, open val isSpecialBlock: Boolean, val isHero: Boolean) {

    /**
     * isSpecialBlock is derived here rather than fixed. For example, sourceSystemId null or ""
     * gives false, while "abc" gives true. Unlike the other blocks' single nullable sponsor,
     * sponsors is a non-null list that may be empty.
     */
    data class HeroBlock(
    override val id: String?,
    val imageUrl: String?,
    val caption: String?,
    val title: String,
    val thumbnailUrl: String?,
    val link: String?,
    val deepLink: String?,
    val category: String?,
    val date: LocalDateTime?,
    val summary: String?,
    val readMinutes: Int?,
    val sourceSystem: String?,
    val sourceSystemId: String?,
    val videoThumbnail: String?,
    val videoDurationMs: Long?,
    val author: Author?,
    val sponsors: List<Sponsor>
    ) : ContentBlock(id, !sourceSystemId.isNullOrEmpty(), true)

    data class ImageBlock(
        override val id: String?,
        val title: String?,
        val caption: String?,
        val imageUrl: String?,
        val thumbnailUrl: String?,
        val link: String?,
        val deepLink: String?,
        val inCampaign: Boolean,
        val sponsor: Sponsor?
    ) : ContentBlock(id, false, false)

    data class TextBlock(
        override val id: String?,
        val text: String?,
        val isHtml: Boolean,
        val sponsor: Sponsor?
    ) : ContentBlock(id, false, false)

    data class VideoBlock(
        override val id: String?,
        val sourceSystem: String?,
        val sourceSystemId: String?,
        val videoThumbnail: String?,
        val title: String?,
        val caption: String?,
        val msDuration: Long?,
        val inCampaign: Boolean,
        val sponsor: Sponsor?
    ) : ContentBlock(id, false, false)

    /**
     * Every property except id, pollId and sponsor has a null default, so a poll can be built from
     * those three alone. PollBlock always counts as special.
     */
    data class PollBlock(
        override val id: String?,
        val pollId: String,
        val heroMedia: HeroBlock? = null,
        val summary: String? = null,
        val title: String? = null,
        val validFrom: LocalDateTime? = null,
        val validTo: LocalDateTime? = null,
        val publishDate: LocalDateTime? = null,
        val resultsDate: LocalDateTime? = null,
        val label: String? = null,
        val votes: Int? = null,
        val type: BridgePollType? = null,
        val options: List<PollOption>? = null,
        val uiConfig: BridgePollUiConfig? = null,
        val showShareButton: Boolean? = null,
        val sponsorImageUrl: String? = null,
        val sponsor: Sponsor?
    ) : ContentBlock(id, true, false)

    /**
     * PollOption is not a ContentBlock subtype, so it carries no isSpecialBlock or isHero flags.
     * hasVoted defaults to false when omitted.
     */
    data class PollOption(
        val label: String?,
        val teamName: String?,
        val uiIndex: Int,
        val imageUrl: String?,
        val postVoteMessage: PollMessage?,
        val votes: Int,
        val videoId: String?,
        val videoType: String?,
        val id: String,
        val selected: Boolean,
        val hasVoted: Boolean = false
    )

    /**
     * content accepts any ContentBlock, including another PollBlock, so a post-vote message can
     * carry an arbitrarily nested block.
     */
    data class PollMessage(
        val message: String,
        val content: ContentBlock?,
        val linkText: String?,
        val link: String?
    )

    data class GalleryBlock(
        override val id: String?,
        val images: List<ImageBlock>,
        val title: String?,
        val galleryType: GalleryType,
        val sponsor: Sponsor?
    ) : ContentBlock(id, false, false)

    /**
     * GalleryBlock requires one of these three values and offers no default.
     */
    enum class GalleryType {
        GRID, CAROUSEL, PREVIEW
    }

    /**
     * Along with PollBlock, RelatedContentBlock, FeedBlock and FormBlock, this block always passes
     * true for isSpecialBlock. Every other non-hero subtype passes false.
     */
    data class CampaignBlock(
        override val id: String?,
        val sponsor: Sponsor?
    ) : ContentBlock(id, true, false)

    data class QuoteBlock(
        override val id: String?,
        val sponsor: Sponsor?,
        val text: String?,
        val title: String?,
        val author: String?
    ) : ContentBlock(id, false, false)

    data class RelatedContentBlock(
        override val id: String?,
        val sponsor: Sponsor?,
        val title: String?,
        val articleIds: List<String>?,
        val categoryIds: List<String>?,
        val linkedIds: List<BridgeSource>?,
        val tags: List<String>?,
        val relatedArticles: List<Article>?
    ) : ContentBlock(id, true, false)

    data class AdvertBlock(
        override val id: String?,
        val sponsor: Sponsor?
    ) : ContentBlock(id, false, false)

    data class StatBlock(
        override val id: String?,
        val sponsor: Sponsor?,
    ) : ContentBlock(id, false, false)

    /**
     * Because id defaults to "ERROR", two ErrorBlock() instances compare equal under data-class
     * equality and share a hashCode.
     */
    data class ErrorBlock(
        override val id: String? = "ERROR",
    ) : ContentBlock(id, false, false)

    data class ButtonBlock(
        override val id: String?,
        val title: String?,
        val link: String?,
        val deepLink: String?,
        val openInNewTab: Boolean?,
    ) : ContentBlock(id, false, false)

    data class FeedBlock(
        override val id: String?,
        val title: String?,
        val sponsor: Sponsor?,
        val feedId: String,
        val feedArticles: List<Article>,
    ) : ContentBlock(id, true, false)

    /**
     * Equality and hashCode of this block depend on equals of the supplied T. The flags are always
     * false whatever T holds.
     */
    data class CustomContentBlock<T>(
        override val id: String?,
        val customContent: T,
    ) : ContentBlock(id, false, false)

    data class FormBlock(
        override val id: String?,
        val formId: String?,
        val heroMedia: HeroBlock? = null,
        val description: String? = null,
        val title: String? = null,
        val publishFrom: LocalDateTime? = null,
        val publishTo: LocalDateTime? = null,
        val theme: BridgeFormTheme? = null,
        val sponsor: Sponsor?
    ) : ContentBlock(id, true, false)

    // Collection blocks
    data class CollectionHeaderBlock(
        override val id: String?,
        val level: Int?,
        val title: String?,
        val isTopCollectionHeader: Boolean?,
    ) : ContentBlock(id, false,false)

    /**
     * Wraps exactly one non-null block. The wrapper's id and flags are separate from the wrapped
     * block's, so a special inner block does not make the wrapper special.
     */
    data class CollectionContentBlock(
        override val id: String?,
        val level: Int?,
        val content: ContentBlock,
    ) : ContentBlock(id, false, false)
}
