/*
 * Converts CMS response models for articles, campaigns, polls and forms into domain Article values
 * whose blocks are an ordered list of ContentBlock. Each public entry point builds one Article, or
 * a list of them, and sends every raw block through a dispatcher on its content type:
 * mapContentBlock for article blocks and mapCampaignContent for campaigns. The dispatcher hands
 * the block to a per-type mapper. The object holds no state; the only mutable list is local to
 * mapArticle, and collectChildBlocks appends to it in place, so block order follows the order of
 * the calls exactly. Blocks of unhandled types, and poll or feed blocks without their required id,
 * are dropped instead of failing the whole article.
 */
package app.bridge.repository

import app.logging.Logger
import app.util2.parseLocalDateTime
import com.cysanix.bridge.core.data.BridgeApiCmsArticlesResponse
import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.Author
import com.cysanix.bridge.core.domain.models.AuthorSocialHandle
import com.cysanix.bridge.core.domain.models.BridgeArticle
import com.cysanix.bridge.core.domain.models.BridgeAuthor
import com.cysanix.bridge.core.domain.models.BridgeAuthorHandles
import com.cysanix.bridge.core.domain.models.BridgeCampaign
import com.cysanix.bridge.core.domain.models.BridgeCategory
import com.cysanix.bridge.core.domain.models.BridgeContentBlock
import com.cysanix.bridge.core.domain.models.BridgeContentType
import com.cysanix.bridge.core.domain.models.BridgeCustomContentBlock
import com.cysanix.bridge.core.domain.models.BridgeForm
import com.cysanix.bridge.core.domain.models.BridgeHeroMedia
import com.cysanix.bridge.core.domain.models.BridgePoll
import com.cysanix.bridge.core.domain.models.BridgePollMessage
import com.cysanix.bridge.core.domain.models.BridgePollOption
import com.cysanix.bridge.core.domain.models.BridgeSource
import com.cysanix.bridge.core.domain.models.BridgeSponsor
import com.cysanix.bridge.core.domain.models.Category
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.ContentBlock.ButtonBlock
import com.cysanix.bridge.core.domain.models.ContentBlock.CampaignBlock
import com.cysanix.bridge.core.domain.models.ContentBlock.CollectionContentBlock
import com.cysanix.bridge.core.domain.models.ContentBlock.CollectionHeaderBlock
import com.cysanix.bridge.core.domain.models.ContentBlock.CustomContentBlock
import com.cysanix.bridge.core.domain.models.ContentBlock.FeedBlock
import com.cysanix.bridge.core.domain.models.ContentBlock.FormBlock
import com.cysanix.bridge.core.domain.models.ContentBlock.GalleryBlock
import com.cysanix.bridge.core.domain.models.ContentBlock.GalleryType
import com.cysanix.bridge.core.domain.models.ContentBlock.HeroBlock
import com.cysanix.bridge.core.domain.models.ContentBlock.ImageBlock
import com.cysanix.bridge.core.domain.models.ContentBlock.PollBlock
import com.cysanix.bridge.core.domain.models.ContentBlock.PollMessage
import com.cysanix.bridge.core.domain.models.ContentBlock.PollOption
import com.cysanix.bridge.core.domain.models.ContentBlock.QuoteBlock
import com.cysanix.bridge.core.domain.models.ContentBlock.RelatedContentBlock
import com.cysanix.bridge.core.domain.models.ContentBlock.TextBlock
import com.cysanix.bridge.core.domain.models.ContentBlock.VideoBlock
import com.cysanix.bridge.core.domain.models.LinkedId
import com.cysanix.bridge.core.domain.models.Sponsor

object BridgeContentMapper {
    /**
     * Builds the block list in display order: an optional hero first, then each top-level block,
     * with a collection expanded into headers and wrapped children at the point where it appears.
     */
    fun mapArticle(article: BridgeArticle): Article {
        val content = mutableListOf<ContentBlock>()
        // mapHeroBlock yields null when there is no article hero, so a hero, when present, is
        // always the first block.
        val heroBlock = mapHeroBlock(article)
        if (heroBlock != null) {
            content.add(heroBlock)
        }
        // A null content list adds nothing after the hero.
        article.content?.forEach { block ->
            if (block.contentType == BridgeContentType.COLLECTION) {
                // The expansion is appended before the mapContentBlock call below. mapContentBlock
                // has no COLLECTION case, so a collection falls to its logging else branch and
                // yields null; it reaches the article only through what collectChildBlocks adds.
                collectChildBlocks(block, content, depth = 1)
            }
            mapContentBlock(block)?.let { content.add(it) }
        }
        // Dates are parsed only when present, so a null publishDate stays null. Sponsors go
        // through mapSponsors, so a list whose entries all lack text and image becomes empty.
        return Article(
            articleId = article.id,
            blocks = content,
            publishDate = article.publishDate?.let { parseLocalDateTime(it) },
            readTimeMinutes = article.readTimeMinutes,
            tags = article.tags,
            blocked = article.blocked,
            categories = mapCategories(article),
            sponsors = mapSponsors(article.sponsors),
            linkedIds = mapLinkedIds(article.linkedIds),
            pinned = article.pinned,
            slug = article.slug,
            displayCategory =  article.displayCategory?.let { category -> Category(category.id, category.text) },
        )
    }

    /**
     * A null category list becomes empty, and null entries are dropped by mapCategory.
     */
    private fun mapCategories(article: BridgeArticle) =
        article.categories
            .orEmpty()
            .mapNotNull { category -> mapCategory(category) }

    private fun mapCategory(category: BridgeCategory?): Category? =
        category?.let { Category(it.id, it.text) }

    /**
     * Expands a collection two levels per call: its direct children are sections that each get a
     * header, and the sections' children are the content blocks. depth is the level given to
     * section headers and content, while the collection's own title sits one level higher.
     */
    private fun collectChildBlocks(
        block: BridgeContentBlock,
        content: MutableList<ContentBlock>,
        depth: Int,
    ) {
        // For the top-level call, depth 1 puts the main header at level 0 and the sections and
        // their items at level 1. A collection nested in a section recurses with depth 2, so its
        // main header is at level 1 and its items at level 2.
        val collectionDepth = depth.minus(1)
        content.add(createCollectionHeader(block.title, collectionDepth, isMainTitle = true))
        // Inside this loop block names a section, and in the inner loop it names a section's
        // child; the method parameter is shadowed in both.
        block.children?.forEach { block ->
            content.add(createCollectionHeader(block.title, depth, isMainTitle = false))
            block.children?.forEach children@{ block ->
                if (block.contentType == BridgeContentType.COLLECTION && depth < 3) {
                    // Nested collections are expanded only while depth is below 3, so recursion
                    // stops at depth 3. A collection met at depth 3 then maps to null below, and
                    // nothing from it is added.
                    collectChildBlocks(block, content, depth.inc())
                }
                // Children that map to null, such as unknown types, polls or feeds without an id,
                // or nested collections, are skipped, and the loop moves on to the next sibling.
                val mappedBlock = mapContentBlock(block) ?: return@children
                // Each mapped child is wrapped so it carries its nesting level; the wrapper reuses
                // the child's id.
                content.add(toCollectionBlock(mappedBlock, depth))
            }
        }
    }

    /**
     * Headers have no id of their own; isMainTitle tells the collection title apart from a section
     * title.
     */
    private fun createCollectionHeader(title: String?, depth: Int, isMainTitle: Boolean) =
        CollectionHeaderBlock(id = null, level = depth, title = title, isTopCollectionHeader = isMainTitle)

    private fun toCollectionBlock(
        block: ContentBlock,
        depth: Int,
    ) = CollectionContentBlock(id = block.id, level = depth, content = block)

    /**
     * A null campaign list yields an empty list, and each campaign becomes a one-block article.
     */
    fun mapCampaigns(response: List<BridgeCampaign>?): List<Article> = response?.map { campaign ->
        BridgeContentMapper.mapCampaignArticle(campaign)
    } ?: emptyList()

    fun mapCampaignArticle(campaign: BridgeCampaign): Article {
        // listOfNotNull leaves the list empty when the campaign type is unhandled or a poll or
        // feed lacks its id, so the article can have no blocks.
        val content = listOfNotNull(
            mapCampaignContent(campaign)
        )
        // Id, date, tags and categories come from the nested campaign record and are null or empty
        // when it is absent. Sponsors stay empty because the campaign sponsor is set on the block,
        // and pinned is always false.
        return Article(
            articleId = campaign.campaign?.id,
            blocks = content,
            publishDate = campaign.campaign?.publishDate?.let { parseLocalDateTime(it) },
            readTimeMinutes = null,
            tags = campaign.campaign?.tags,
            linkedIds = mapLinkedIds(campaign.linkedIds),
            displayCategory = null,
            categories = campaign.campaign?.categories.orEmpty().mapNotNull(::mapCategory),
            sponsors = emptyList(),
            pinned = false,
        )
    }

    /**
     * Dispatches on the campaign's content type; PROMO, BUTTON, CUSTOM and COLLECTION have no
     * branch here and fall to the else branch.
     */
    private fun mapCampaignContent(
        campaign: BridgeCampaign
    ): ContentBlock? = when (campaign.contentType) {
        BridgeContentType.IMAGE -> mapImageCampaign(campaign)
        BridgeContentType.VIDEO -> mapVideoCampaign(campaign)
        BridgeContentType.GALLERY -> mapGalleryCampaign(campaign)
        BridgeContentType.TEXT -> mapTextCampaign(campaign)
        BridgeContentType.QUOTE -> mapQuoteCampaign(campaign)
        BridgeContentType.POLL -> mapPollCampaign(campaign)
        BridgeContentType.FEED -> mapFeedCampaign(campaign)
        BridgeContentType.RELATED_CONTENT -> mapRelatedCampaign(campaign)
        BridgeContentType.FORM -> mapFormCampaign(campaign)
        else -> campaign.contentType?.let {
            Logger.error("Can't map this campaign block type $it. Add a mapper to handle this type")
            null
        }
    }

    /**
     * Maps a bridge content block to a common object, ContentBlock.
     * Custom blocks must be BridgeCustomContentBlock instances; they are wrapped in the CustomContentBlock class
     * along with the id of the block.
     * @param isFeatured whether an image or video block is mapped as featured.
     */
    fun mapContentBlock(
        block: BridgeContentBlock?,
        isFeatured: Boolean = false,
    ): ContentBlock? = when (block?.contentType) {
        // A null block has a null content type, so it falls to the else branch and returns null
        // without logging.
        BridgeContentType.TEXT -> mapTextBlock(block)
        BridgeContentType.IMAGE -> mapImageBlock(block, isFeatured)
        BridgeContentType.VIDEO -> mapVideoBlock(block, isFeatured)
        BridgeContentType.GALLERY -> mapGalleryBlock(block)
        BridgeContentType.POLL -> mapPollBlock(block)
        BridgeContentType.QUOTE -> mapQuoteBlock(block)
        BridgeContentType.FEED -> mapFeedBlock(block)
        BridgeContentType.RELATED_CONTENT -> mapRelatedBlock(block)
        BridgeContentType.FORM -> mapFormBlock(block)
        // PROMO is the only type mapped to CampaignBlock, which takes its id from sourceSystemId.
        BridgeContentType.PROMO -> mapCampaignBlock(block)
        BridgeContentType.BUTTON -> mapButtonBlock(block)
        BridgeContentType.CUSTOM -> {
            // The safe cast succeeds only for BridgeCustomContentBlock instances. mapCustomBlock
            // never returns null, so the fallback below runs only when the cast fails.
            val customBlock = block as? BridgeCustomContentBlock<*>
            customBlock?.let { mapCustomBlock(it) }
                ?: block.id?.let {
                    Logger.error("Can't map a custom content block for this id: $it. Register it on the serializers module")
                    null
                }
        }

        else -> block?.contentType?.let {
            Logger.error("Can't map this content block type $it. Add a mapper to handle this type")
            null
        }
    }

    /**
     * isHtml defaults to false when the field is missing.
     */
    fun mapTextBlock(block: BridgeContentBlock): TextBlock = TextBlock(
        id = block.id,
        text = block.content,
        isHtml = block.isHtml ?: false,
        sponsor = block.sponsor?.mapSponsor()
    )

    /**
     * Campaign mappers read block fields from the campaign itself but take the id from its nested
     * campaign record, so the id is null when that record is absent.
     */
    fun mapTextCampaign(block: BridgeCampaign): TextBlock = TextBlock(
        id = block.campaign?.id,
        text = block.content,
        isHtml = block.isHtml ?: false,
        sponsor = block.sponsor?.mapSponsor()
    )

    /**
     * isFeatured is stored as inCampaign. mapPollMessage passes true, while gallery children use
     * the default false.
     */
    fun mapImageBlock(
        block: BridgeContentBlock,
        isFeatured: Boolean = false,
    ): ImageBlock = ImageBlock(
        id = block.id,
        imageUrl = block.image,
        title = block.title,
        caption = block.content,
        link = block.link,
        deepLink = block.deepLink,
        thumbnailUrl = block.imageThumbnail,
        inCampaign = isFeatured,
        sponsor = block.sponsor?.mapSponsor()
    )

    /**
     * Campaign images never have a thumbnail and are always flagged inCampaign.
     */
    fun mapImageCampaign(block: BridgeCampaign): ImageBlock = ImageBlock(
        id = block.campaign?.id,
        imageUrl = block.image,
        title = block.title,
        caption = block.content,
        link = block.link,
        deepLink = block.deepLink,
        thumbnailUrl = null,
        inCampaign = true,
        sponsor = block.sponsor?.mapSponsor()
    )

    /**
     * The duration comes from the block metadata and is null when metadata is missing.
     */
    fun mapVideoBlock(block: BridgeContentBlock, isFeatured: Boolean): VideoBlock =
        VideoBlock(
            id = block.id,
            sourceSystem = block.sourceSystem,
            sourceSystemId = block.sourceSystemId,
            videoThumbnail = block.videoThumbnail,
            title = block.title,
            caption = block.content,
            msDuration = block.metadata?.msDuration,
            inCampaign = isFeatured,
            sponsor = block.sponsor?.mapSponsor()
        )

    /**
     * Falls back to the campaign image when no video thumbnail is given; campaigns carry no
     * duration.
     */
    fun mapVideoCampaign(block: BridgeCampaign): VideoBlock =
        VideoBlock(
            id = block.campaign?.id,
            sourceSystem = block.sourceSystem,
            sourceSystemId = block.sourceSystemId,
            videoThumbnail = block.videoThumbnail ?: block.image,
            title = block.title,
            caption = block.content,
            msDuration = null,
            inCampaign = true,
            sponsor = block.sponsor?.mapSponsor()
        )

    fun mapPollBlock(block: BridgeContentBlock): PollBlock? {
        // The elvis return inside the argument list exits the function before PollBlock is built,
        // so a block without pollId yields null and callers drop it.
        return PollBlock(
            id = block.id,
            pollId = block.pollId ?: return null,
            sponsor = block.sponsor?.mapSponsor(),
        )
    }

    /**
     * Follows the same pollId rule as mapPollBlock, with the id taken from the nested campaign
     * record.
     */
    fun mapPollCampaign(block: BridgeCampaign): PollBlock? {
        return PollBlock(
            id = block.campaign?.id,
            pollId = block.pollId ?: return null,
            sponsor = block.sponsor?.mapSponsor(),
        )
    }

    /**
     * Builds a full poll from the poll record, using its id both as the block id and as pollId.
     * The hero is mapped with no tag, date, author, read time or sponsors, so those hero fields
     * are null or empty. validFrom and validTo are parsed directly, while the publish and result
     * dates are parsed only when present.
     */
    fun mapPoll(poll: BridgePoll): PollBlock = PollBlock(
        id = poll.id,
        pollId = poll.id,
        heroMedia = poll.heroMedia?.let { mapHero(it, null, null, null, null, null) },
        title = poll.heroMedia?.title,
        summary = poll.heroMedia?.summary,
        validTo = parseLocalDateTime(poll.validTo),
        validFrom = parseLocalDateTime(poll.validFrom),
        publishDate = poll.publishDate?.let(::parseLocalDateTime),
        resultsDate = poll.publishResultDate?.let(::parseLocalDateTime),
        label = poll.label,
        votes = poll.votes,
        type = poll.type,
        options = poll.options.map(BridgeContentMapper::mapPollOption),
        uiConfig = poll.uiConfig,
        showShareButton = poll.shareable,
        sponsorImageUrl = poll.sponsorImageUrl,
        sponsor = poll.sponsor?.mapSponsor(),
    )

    /**
     * Copies the option field by field; postVoteMessage is mapped only when present.
     */
    fun mapPollOption(option: BridgePollOption): PollOption = PollOption(
        id = option.id,
        imageUrl = option.imageUrl,
        uiIndex = option.uiIndex,
        label = option.label,
        teamName = option.teamName,
        selected = option.selected,
        votes = option.votes,
        postVoteMessage = option.postVoteMessage?.let(::mapPollMessage),
        videoId = option.videoId,
        videoType = option.videoType,
    )

    /**
     * A missing message text becomes an empty string. Attached content is mapped as featured, so
     * an image or video there gets inCampaign true.
     */
    fun mapPollMessage(message: BridgePollMessage) = PollMessage(
        message = message.message.orEmpty(),
        content = message.content?.let { mapContentBlock(it, true) },
        link = message.link,
        linkText = message.linkText,
    )

    /**
     * The quote text comes from the text field, not from content as in text and image blocks.
     */
    fun mapQuoteBlock(block: BridgeContentBlock): QuoteBlock = QuoteBlock(
        id = block.id,
        text = block.text,
        title = block.title,
        author = block.author,
        sponsor = block.sponsor?.mapSponsor()
    )

    fun mapQuoteCampaign(block: BridgeCampaign): QuoteBlock = QuoteBlock(
        id = block.campaign?.id,
        text = block.text,
        title = block.title,
        author = block.author,
        sponsor = block.sponsor?.mapSponsor()
    )

    fun mapFeedBlock(block: BridgeContentBlock): FeedBlock? {
        // The feed id is the block's sourceSystemId; without it the function returns null before
        // construction. The unnamed fifth argument is always an empty list.
        return FeedBlock(
            id = block.id,
            title = block.title,
            sponsor = block.sponsor?.mapSponsor(),
            feedId = block.sourceSystemId ?: return null,
            emptyList(),
        )
    }

    fun mapFeedCampaign(block: BridgeCampaign): FeedBlock? {
        // Follows the same sourceSystemId rule as mapFeedBlock, with the id taken from the nested
        // campaign record.
        return FeedBlock(
            id = block.campaign?.id,
            title = block.title,
            sponsor = block.sponsor?.mapSponsor(),
            feedId = block.sourceSystemId ?: return null,
            emptyList(),
        )
    }

    /**
     * The id lists and tags pass through as given, and the last, unnamed argument is always null.
     */
    fun mapRelatedBlock(block: BridgeContentBlock): RelatedContentBlock =
        RelatedContentBlock(
            id = block.id,
            sponsor = block.sponsor?.mapSponsor(),
            title = block.title,
            articleIds = block.articleIds,
            categoryIds = block.categoryIds,
            linkedIds = block.linkedIds,
            tags = block.tags,
            null,
        )

    fun mapRelatedCampaign(block: BridgeCampaign): RelatedContentBlock =
        RelatedContentBlock(
            id = block.campaign?.id,
            sponsor = block.sponsor?.mapSponsor(),
            title = block.title,
            articleIds = block.articleIds,
            categoryIds = block.categoryIds,
            linkedIds = block.linkedIds,
            tags = block.tags,
            null,
        )

    /**
     * formId is copied as given, with no null check, unlike the poll and feed mappers.
     */
    fun mapFormBlock(block: BridgeContentBlock): FormBlock = FormBlock(
        id = block.id,
        formId = block.formId,
        sponsor = block.sponsor?.mapSponsor()
    )

    fun mapFormCampaign(block: BridgeCampaign): FormBlock = FormBlock(
        id = block.campaign?.id,
        formId = block.formId,
        sponsor = block.sponsor?.mapSponsor()
    )

    /**
     * Every child is mapped as an image with isFeatured false, whatever its own content type; no
     * children gives an empty image list.
     */
    fun mapGalleryBlock(block: BridgeContentBlock): GalleryBlock = GalleryBlock(
        id = block.id,
        images = block.children?.map { (mapImageBlock(it)) } ?: emptyList(),
        title = block.title,
        galleryType = when {
            // Only the exact string GRID in appearance["type"] selects a grid. Any other value, a
            // missing key or no appearance map gives CAROUSEL.
            block.appearance?.get("type") == "GRID" -> GalleryType.GRID
            else -> GalleryType.CAROUSEL
        },
        sponsor = block.sponsor?.mapSponsor()
    )

    fun mapGalleryCampaign(block: BridgeCampaign): GalleryBlock = GalleryBlock(
        id = block.campaign?.id,
        images = block.children?.map { (mapImageBlock(it)) } ?: emptyList(),
        title = block.title,
        galleryType = when {
            block.appearance?.get("type") == "GRID" -> GalleryType.GRID
            else -> GalleryType.CAROUSEL
        },
        sponsor = block.sponsor?.mapSponsor()
    )

    /**
     * The id is the block's sourceSystemId, not its own id.
     */
    fun mapCampaignBlock(block: BridgeContentBlock) = CampaignBlock(
        id = block.sourceSystemId,
        sponsor = block.sponsor?.mapSponsor()
    )

    /**
     * Buttons carry no sponsor, unlike the other block types.
     */
    fun mapButtonBlock(block: BridgeContentBlock): ButtonBlock = ButtonBlock(
        id = block.id,
        title = block.title,
        link = block.link,
        deepLink = block.deepLink,
        openInNewTab = block.openInNewTab,
    )

    /**
     * Pairs the custom payload, typed only as T, with the block id.
     */
    fun <T> mapCustomBlock(block: BridgeCustomContentBlock<T>) =
        CustomContentBlock(
            id = block.id,
            customContent = block.customContent
        )

    //region ArticlePage
    fun mapHeroBlock(article: BridgeArticle?) = article?.heroMedia?.let { heroMedia ->
        val it = article
        // An article without hero media gets no hero block.
        mapHero(
            block = heroMedia,
            heroTag = it.displayCategory?.text,
            publishDateStr = it.publishDate,
            author = it.author?.let(::mapAuthor),
            readTimeMinutes = it.readTimeMinutes,
            sponsors = mapSponsors(it.sponsors),
        )
    }

    /**
     * Used for article heroes and, with every optional argument null, for poll and form heroes.
     * The title prefers the hero title, then the content title, then an empty string: with a null
     * hero title and a content title of "Match report" it gives "Match report", and with both null
     * it gives "". Media fields all come from the hero's content block, so a hero without content
     * has null image, link and video fields.
     */
    fun mapHero(
        block: BridgeHeroMedia,
        heroTag: String?,
        publishDateStr: String?,
        author: Author?,
        readTimeMinutes: Int?,
        sponsors: List<Sponsor>?
    ) = HeroBlock(
        id = block.content?.id,
        title = block.title ?: block.content?.title.orEmpty(),
        imageUrl = block.content?.image,
        thumbnailUrl = block.content?.imageThumbnail,
        caption = block.content?.content,
        link = block.content?.link,
        deepLink = block.content?.deepLink,
        category = heroTag,
        date = publishDateStr?.let(::parseLocalDateTime),
        summary = block.summary,
        author = author,
        sourceSystem = block.content?.sourceSystem,
        sourceSystemId = block.content?.sourceSystemId,
        videoThumbnail = block.content?.videoThumbnail,
        readMinutes = readTimeMinutes,
        videoDurationMs = block.content?.metadata?.msDuration,
        sponsors = sponsors.orEmpty(),
    )

    fun mapAuthor(author: BridgeAuthor): Author? {
        // Returns null only when name, title, image URL and social handles are all null or empty;
        // a single non-empty field is enough to keep the author.
        if (author.name.isNullOrEmpty() && author.title.isNullOrEmpty() && author.imageUrl.isNullOrEmpty() && author.socialHandles.isNullOrEmpty()) return null
        return Author(
            name = author.name,
            title = author.title,
            imageUrl = author.imageUrl,
            socialHandles = mapSocialHandles(author.socialHandles.orEmpty())
        )
    }

    /**
     * Copies each handle field by field and keeps their order.
     */
    private fun mapSocialHandles(socialHandles: List<BridgeAuthorHandles>) =
        socialHandles.map { AuthorSocialHandle(it.provider, it.handle, it.link) }

    /**
     * Yields an empty list for a null list and also when no entry has text or an image. Otherwise
     * entries lacking both are dropped one by one: for [{text="", imageUrl=null},
     * {text="Partner"}] only the second becomes a Sponsor.
     */
    fun mapSponsors(sponsors: List<BridgeSponsor>?): List<Sponsor> {
        if (sponsors == null) return emptyList()
        if (sponsors.none { ! it.text.isNullOrEmpty() || ! it.imageUrl.isNullOrEmpty() }) return emptyList()
        return sponsors.mapNotNull { it.mapSponsor() }
    }

    /**
     * A sponsor needs text or an image URL to be kept; linkUrl is copied to link and may be null.
     */
    private fun BridgeSponsor.mapSponsor() =
        if (imageUrl.isNullOrEmpty() && text.isNullOrEmpty()) {
            null
        } else {
            Sponsor(
                text = text,
                imageUrl = imageUrl,
                link = linkUrl
            )
        }
    //endregion

    //region ArticlesPage
    fun mapArticles(response: BridgeApiCmsArticlesResponse): List<Article> {
        // Maps each article independently, keeping response order.
        return response.articles.map(BridgeContentMapper::mapArticle)
    }
    //endregion

    //region Forms
    fun mapFormArticle(formId: String, form: BridgeForm, sponsor: Sponsor?): Article {
        // Wraps a single form in an article with no article id. The block id comes from the form
        // record, while formId comes from the argument. The article publish date is the form's
        // publishFrom, and the given sponsor goes on the block only.
        return Article(
            articleId = null,
            blocks = listOf(
                FormBlock(
                    id = form.id,
                    formId = formId,
                    heroMedia = form.heroMedia?.let { mapHero(it, null, null, null, null, null) },
                    description = form.description,
                    title = form.title,
                    publishTo = form.publishTo?.let(::parseLocalDateTime),
                    publishFrom = form.publishFrom?.let(::parseLocalDateTime),
                    theme = form.theme,
                    sponsor = sponsor
                )
            ),
            publishDate = form.publishFrom?.let(::parseLocalDateTime),
            readTimeMinutes = null,
            tags = null,
            displayCategory = null,
            categories = emptyList(),
            sponsors = emptyList(),
            linkedIds = mapLinkedIds(form.linkedIds),
            pinned = false,
        )
    }

    fun mapLinkedIds(sources: List<BridgeSource>?): List<LinkedId> {
        // Sources without sourceSystemId are skipped through return@mapNotNull, while a null
        // sourceSystem name is kept. A null list gives an empty list.
        return sources?.mapNotNull { source ->
            LinkedId(
                name = source.sourceSystem,
                id = source.sourceSystemId ?: return@mapNotNull null,
            )
        }.orEmpty()
    }
    //endregion

    //region Polls
    fun mapPollArticle(pollId: String, poll: BridgePoll): Article {
        // Has the same shape as mapPoll, except pollId comes from the argument and the block is
        // wrapped in an article whose publish date and linked ids come from the poll.
        return Article(
            articleId = null,
            blocks = listOf(
                PollBlock(
                    id = poll.id,
                    pollId = pollId,
                    heroMedia = poll.heroMedia?.let { mapHero(it, null, null, null, null, null) },
                    title = poll.heroMedia?.title,
                    summary = poll.heroMedia?.summary,
                    validFrom = parseLocalDateTime(poll.validFrom),
                    validTo = parseLocalDateTime(poll.validTo),
                    publishDate = poll.publishDate?.let(::parseLocalDateTime),
                    resultsDate = poll.publishResultDate?.let(::parseLocalDateTime),
                    label = poll.label,
                    type = poll.type,
                    options = poll.options.map(BridgeContentMapper::mapPollOption),
                    votes = poll.votes,
                    uiConfig = poll.uiConfig,
                    showShareButton = poll.shareable,
                    sponsorImageUrl = poll.sponsorImageUrl,
                    sponsor = poll.sponsor?.mapSponsor(),
                )
            ),
            publishDate = poll.publishDate?.let(::parseLocalDateTime),
            readTimeMinutes = null,
            tags = null,
            displayCategory = null,
            categories = emptyList(),
            sponsors = emptyList(),
            linkedIds = mapLinkedIds(poll.linkedIds),
            pinned = false,
        )
    }
    //endregion
}
