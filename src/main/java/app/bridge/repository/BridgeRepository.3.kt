package app.bridge.repository

import com.cysanix.bridge.core.data.BridgeApiPollAnswer
import com.cysanix.bridge.core.data.BridgeCampaignService
import com.cysanix.bridge.core.data.BridgeCmsService
import com.cysanix.bridge.core.data.BridgeFontService
import com.cysanix.bridge.core.data.BridgeFormService
import com.cysanix.bridge.core.data.BridgePollService
import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.BridgeLinkedIdsOperator
import com.cysanix.bridge.core.domain.models.BridgePoll
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.Sponsor
import app.bridge.ICBridge
import app.network.withBearerPrefix
import app.util2.CoroutineDispatchers
import kotlinx.coroutines.withContext

@Suppress("TooManyFunctions")
internal class BridgeRepository(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val bridgeCmsService: BridgeCmsService,
    private val bridgeCampaignService: BridgeCampaignService,
    private val bridgePollService: BridgePollService,
    private val bridgeFontService: BridgeFontService,
    private val bridgeFormService: BridgeFormService,
    private val bridgeMapper: BridgeContentMapper
) : BridgeDataSource {

    override suspend fun getCmsArticle(
        articleId: String,
        siteId: String,
        token: String?,
        language: String?,
        applyFonts: Boolean,
        noCache: Boolean
    ): Article = withContext(coroutineDispatchers.getIo()) {
        // Each header is added only when needed: Authorization only for a non-null token,
        // Cache-control only when noCache is set. With neither, the map is empty.
        val headers = buildMap {
            token?.let { put(AUTHORIZATION, it.withBearerPrefix()) }
            if (noCache) put(CACHE_CONTROL, NO_CACHE)
        }
        val article = bridgeCmsService.getArticle(headers, siteId, articleId).data

        // Locale selection and font collection run on the default dispatcher; only the network
        // call stays on IO.
        withContext(coroutineDispatchers.getDefault()) {
            // Locale lookup order: the requested language, else the article's own locale, then its
            // fallback locale, then whichever locale comes first. An article with no locales at
            // all throws here.
            val localeMap = article.locales[language ?: article.locale]
                ?: article.fallbackLocale?.let { article.locales[it] }
                ?: article.locales.values.first()

            // With applyFonts off, the empty map still goes through fetchRelatedCustomFonts below,
            // so the blocks get no custom font IDs.
            val fontIds: Map<String, String> = if (applyFonts) {
                localeMap.blocks.collectValidCustomFontIds()
            } else {
                emptyMap()
            }

            Article(
                id = article.id,
                metadata = article.metadata,
                localeDetails = localeMap.copy(
                    blocks = localeMap.blocks.fetchRelatedCustomFonts(fontIds)
                )
            )
        }
    }

    override suspend fun getCmsArticles(
        siteId: String,
        token: String?,
        locale: String?,
        linkedIdsOperator: BridgeLinkedIdsOperator?,
        tags: List<String>,
        endDate: String?,
        linkedIds: String?,
        startDate: String?,
        sortBy: String,
        includeDrafts: Boolean?,
        page: Int,
        pageSize: Int,
        query: String?
    ): List<Article> = withContext(coroutineDispatchers.getIo()) {
        bridgeCmsService.getArticles(
            token?.withBearerPrefix(),
            siteId,
            page,
            pageSize,
            query,
            sortBy,
            includeDrafts,
            tags,
            startDate,
            endDate,
            locale,
            linkedIdsOperator,
            linkedIds
        ).data.let(bridgeMapper::mapArticles)
    }

    override suspend fun getFeedArticles(
        token: String?,
        feedId: String,
        page: Int?,
        pageSize: Int?
    ): List<Article> = withContext(coroutineDispatchers.getIo()) {
        BridgeContentMapper.mapArticles(
            bridgeCmsService.getFeedArticles(
                token?.withBearerPrefix(),
                feedId,
                page,
                pageSize
            ).data
        )
    }

    override suspend fun getCampaignsAsArticles(
        siteId: String,
        language: String?,
        type: String,
        query: String?,
        linkedIdsOperator: BridgeLinkedIdsOperator?,
        pageToken: String?,
        token: String?,
        region: String
    ): List<Article> = withContext(coroutineDispatchers.getIo()) {
        bridgeCampaignService
            .executeCampaigns(
                region,
                token?.withBearerPrefix(),
                siteId,
                language,
                type,
                query,
                linkedIdsOperator,
                pageToken
            )
            .data
            .let(bridgeMapper::mapCampaigns)
            .map { campaign -> getLinkedArticle(campaign, siteId, token?.withBearerPrefix(), region) }
    }

    fun getCampaignAsArticle(
        siteId: String,
        campaignId: String,
        token: String?,
        region: String
    ): List<Article> = withContext(coroutineDispatchers.getIo()) {
        bridgeCampaignService.executeCampaign(
            region,
            token?.withBearerPrefix(),
            siteId,
            campaignId
        ).data
            .let { bridgeMapper.mapCampaigns(listOfNotNull(it)) }
            .map { getLinkedArticle(it, siteId, token?.withBearerPrefix(), region) }
    }

    suspend fun getFormAsArticle(
        siteId: String,
        formId: String,
        sponsor: Sponsor?
    ): Article = withContext(coroutineDispatchers.getIo()) {
        val form = bridgeFormService.getForm(ICBridge.formServicePath, siteId, formId).data
        val formAsArticle = bridgeMapper.mapFormArticle(formId, form, sponsor)
        // If font loading fails, the form is still returned, just without custom fonts.
        runCatching { applyCustomFonts(formAsArticle) }.getOrDefault(formAsArticle)
    }

    suspend fun getPollAsArticle(pollId: String, token: String?): Article =
        withContext(coroutineDispatchers.getIo()) {
            val poll = bridgePollService.getPoll(
                token?.withBearerPrefix(),
                pollId
            ).data
            val pollAsArticle = bridgeMapper.mapPollArticle(pollId = pollId, poll = poll)
            // If font loading fails, the poll is still returned, just without custom fonts.
            runCatching { applyCustomFonts(pollAsArticle) }.getOrDefault(pollAsArticle)
        }

    override suspend fun getPoll(token: String, pollId: String): BridgePoll =
        withContext(coroutineDispatchers.getIo()) {
            bridgePollService.getPoll(
                token.withBearerPrefix(),
                pollId
            ).data
        }

    private suspend fun getSpecialPollBlocks(
        block: ContentBlock.PollBlock,
        token: String?
    ) = withContext(coroutineDispatchers.getIo()) {
        // Any failure, including a block without a pollId, gives an empty list, so one bad poll
        // block does not fail the whole article.
        runCatching {
            listOf(
                getPollAsArticle(
                    pollId = block.pollId!!,
                    token = token?.withBearerPrefix()
                )
            )
        }.getOrElse { listOf() }
    }

    private suspend fun getSpecialRelatedBlocks(
        block: ContentBlock.RelatedContentBlock,
        siteId: String,
        token: String?,
        region: String
    ) = withContext(coroutineDispatchers.getIo()) {
        with(BridgeDataSource) {
            block.getOrEmpty(
                dataSource = this@BridgeRepository,
                siteId = siteId,
                token = token,
                region = region
            )
        }
    }

    suspend fun getSpecialCampaignBlocks(
        block: ContentBlock.CampaignBlock,
        siteId: String,
        token: String?,
        region: String
    ) = withContext(coroutineDispatchers.getIo()) {
        // A campaign block without an id, or a failed campaign request, gives an empty list
        // instead of an error.
        runCatching {
            getCampaignAsArticle(
                siteId = siteId,
                campaignId = block.id!!,
                token = token?.withBearerPrefix(),
                region = region
            )
        }.getOrElse { listOf() }
    }

    private suspend fun getSpecialFormBlocks(
        block: ContentBlock.FormBlock,
        siteId: String
    ) = withContext(coroutineDispatchers.getIo()) {
        with(BridgeDataSource) {
            block.getAsArticle(this@BridgeRepository, siteId)
        }
    }

    private suspend fun getSpecialFeedBlocks(
        block: ContentBlock.FeedBlock,
        token: String?
    ) = withContext(coroutineDispatchers.getIo()) {
        // A failed feed request gives an empty list. Results are ordered with
        // PublishDateDescending.
        runCatching {
            getFeedArticles(
                token = token?.withBearerPrefix(),
                feedId = block.feedId
            )
        }
            .getOrElse { emptyList() }
            .sortedWith(PublishDateDescending())
    }

    suspend fun getLinkedArticle(
        article: Article,
        siteId: String,
        token: String?,
        region: String
    ): Article = withContext(coroutineDispatchers.getIo()) {
        with(BridgeDataSource) {
            article.getAllLoadedSpecialBlocks(
                dataSource = this@BridgeRepository,
                siteId = siteId,
                token = token,
                region = region
            )
        }
    }

    suspend fun getBlockAndArticles(
        block: ContentBlock,
        siteId: String,
        token: String?,
        region: String
    ) = withContext(coroutineDispatchers.getIo()) {
        with(BridgeDataSource) {
            block.getAllOrEmpty(
                dataSource = this@BridgeRepository,
                siteId = siteId,
                token = token,
                region = region
            )
        }
    }

    private suspend fun applyCustomFontsToList(article: List<Article>): List<Article> =
        withContext(coroutineDispatchers.getIo()) {
            article.fetchRelatedCustomFonts(
                dataSource = this@BridgeRepository
            )
        }

    private suspend fun applyCustomFonts(article: Article): Article {
        // The list always holds exactly one article here, so first() returns that article with
        // fonts applied.
        return applyCustomFontsToList(listOf(article)).first()
    }

    override suspend fun voteOnPoll(
        siteId: String,
        token: String,
        pollId: String,
        option: ContentBlock.PollOption,
        hasVoted: Boolean
    ): ContentBlock.PollOption = withContext(coroutineDispatchers.getIo()) {
        // The vote is sent before the option is changed locally. If this call throws, the caller
        // gets the exception and no updated option.
        bridgePollService.voteOnPoll(
            token.withBearerPrefix(),
            pollId,
            BridgeApiPollAnswer(option = option.id)
        )

        // The local count goes up by exactly one only when hasVoted is true, e.g. votes 10 becomes
        // 11. Otherwise it is passed back as is.
        option.postVoteMessage?.let { message ->
            val updatedPostVoteMessage = if (message.content is ContentBlock.FormBlock) {
                val formId = (option.postVoteMessage.content as ContentBlock.FormBlock).formId

                // The option is returned unchanged when the follow-up form cannot be loaded
                message.copy(
                    content = runCatching {
                        // Only the form's first block becomes the message content. A form with no
                        // blocks leaves the content null, and a missing formId is sent as an empty
                        // string.
                        getFormAsArticle(
                            siteId = siteId,
                            formId = formId.orEmpty(),
                            sponsor = null
                        ).blocks.firstOrNull()
                    }.getOrElse { return@withContext option }
                )
            } else {
                // Content that is not a form block is kept unchanged.
                message.copy(content = message.content)
            }

            option.copy(
                postVoteMessage = updatedPostVoteMessage,
                votes = if (hasVoted) option.votes + 1 else option.votes,
                hasVoted = hasVoted
            )
        } ?: option.copy(
            votes = if (hasVoted) option.votes + 1 else option.votes,
            hasVoted = hasVoted
        )
    }

    private companion object {
        const val AUTHORIZATION = "Authorization"
        /**
         * HTTP header names are case-insensitive, so this spelling matches "Cache-Control".
         */
        const val CACHE_CONTROL = "Cache-control"
        const val NO_CACHE = "no-cache"
    }
}
