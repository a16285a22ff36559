/*
 * Loads articles, campaigns, feeds, forms and polls from remote services, maps them into Article
 * models, and fills in each article's special blocks. A fetched article passes through the mapper.
 * Then getSpecialContentBlocks sends each special block through getSpecialContentBlock to a loader
 * for its type and writes the loaded result back with replaceBlock. Most loaders turn failures
 * into empty lists, so one broken block does not fail the whole article. Theme fonts used by poll
 * and form blocks are downloaded into FileStore when they are missing. Network work runs on the IO
 * dispatcher and article mapping on the default dispatcher.
 */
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
import app.files.FileStore
import app.network.withBearerPrefix
import app.util2.CoroutineDispatchers
import formatting.LinkedIdsFormatter
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Comparator

/**
 * Holds no mutable state of its own; every result comes from the injected services and mapper,
 * plus the font files kept in FileStore.
 */
@Suppress("TooManyFunctions")
internal class BridgeRepository(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val cmsService: BridgeCmsService,
    private val campaignService: BridgeCampaignService,
    private val pollService: BridgePollService,
    private val fontService: BridgeFontService,
    private val formService: BridgeFormService,
    private val mapper: BridgeContentMapper
) : BridgeDataSource {

    /**
     * Fetches one article, maps it, loads its special blocks, and then optionally downloads fonts.
     * The language argument is passed on as the region for the special-block loaders.
     */
    override suspend fun getCmsArticle(
        articleId: String,
        siteId: String,
        token: String?,
        language: String?,
        applyFonts: Boolean,
        noCache: Boolean
    ): Article = withContext(coroutineDispatchers.io) {
        // A null token adds no Authorization header, and noCache adds a no-cache Cache-control
        // header. For example, token present and noCache false gives a one-entry map holding the
        // token after withBearerPrefix.
        val headers = buildMap {
            token?.let { put(AUTHORIZATION, it.withBearerPrefix()) }
            if (noCache) put(CACHE_CONTROL, NO_CACHE)
        }
        val response = cmsService.getArticle(headers, articleId, siteId).data

        // Mapping and font collection run on the default dispatcher; only the network calls stay
        // on IO.
        val article = withContext(coroutineDispatchers.default) {
            mapper.mapArticle(response.article)
        }
        // The article is raw here: getSpecialContentBlocks applies withBearerPrefix to the token
        // itself before calling the loaders.
        val loaded = getSpecialContentBlocks(article, siteId, token, language)

        // With applyFonts off, no custom fonts are fetched for the article's blocks.
        if (applyFonts) {
            // A font download failure is discarded, and the article with its blocks already loaded
            // is returned.
            runCatching { applyCustomFonts(loaded) }.getOrDefault(loaded)
        } else {
            loaded
        }
    }

    /**
     * Passes every filter straight to the CMS query and maps the response, without loading special
     * blocks or fonts.
     */
    override suspend fun getArticles(
        siteId: String,
        token: String?,
        linkedIds: String?,
        linkedIdsOperator: BridgeLinkedIdsOperator?,
        tags: List<String>?,
        categoryId: String?,
        articleId: String?,
        notTags: String?,
        language: String?,
        singlePage: Boolean?,
        page: Int?,
        pageSize: Int?,
        sort: String?
    ): List<Article> = withContext(coroutineDispatchers.io) {
        cmsService.getArticles(
            authorization = token?.withBearerPrefix(),
            clientId = siteId,
            page = page,
            size = pageSize,
            sort = sort,
            language = language,
            singlePage = singlePage,
            tags = tags,
            notTags = notTags,
            categoryId = categoryId,
            linkedIds = linkedIds,
            linkedIdsOperator = linkedIdsOperator,
            articleId = articleId
        ).data.let(mapper::mapArticles)
    }

    /**
     * Maps through BridgeContentMapper.mapArticles called on the class rather than through the
     * injected mapper. No special blocks or fonts are loaded here.
     */
    override suspend fun getFeedArticles(
        token: String?,
        feedId: String,
        page: Int?,
        pageSize: Int?
    ): List<Article> = withContext(coroutineDispatchers.io) {
        BridgeContentMapper.mapArticles(
            cmsService.getFeedArticles(
                token?.withBearerPrefix(),
                feedId,
                page,
                pageSize
            ).data
        )
    }

    /**
     * Each returned campaign is mapped to an Article, then its special blocks are loaded one
     * campaign after another. Any failure in executeCampaigns propagates to the caller.
     */
    override suspend fun getContentBlocks(
        siteId: String,
        tags: String?,
        categories: String?,
        linkedIds: String?,
        linkedIdsOperator: BridgeLinkedIdsOperator?,
        sort: String?,
        token: String?,
        language: String?
    ): List<Article> = withContext(coroutineDispatchers.io) {
        campaignService
            .executeCampaigns(
                language,
                token?.withBearerPrefix(),
                siteId,
                tags,
                categories,
                linkedIds,
                linkedIdsOperator,
                sort
            )
            .data
            .let(mapper::mapCampaigns)
            .map { campaign -> getLinkedArticle(campaign, siteId, token?.withBearerPrefix(), language) }
    }

    /**
     * listOfNotNull turns a null campaign response into an empty list. Otherwise the result is a
     * one-element list whose special blocks are loaded.
     */
    suspend fun getCampaignAsArticle(
        siteId: String,
        campaignId: String,
        token: String?,
        region: String?
    ): List<Article> = withContext(coroutineDispatchers.io) {
        campaignService.executeCampaign(
            region,
            token?.withBearerPrefix(),
            siteId,
            campaignId
        ).data
            .let { mapper.mapCampaigns(listOfNotNull(it)) }
            .map { getLinkedArticle(it, siteId, token?.withBearerPrefix(), region) }
    }

    /**
     * The form is fetched from the path held in ICBridge.bridgeFormServicePath and mapped with the
     * given sponsor. Font failures leave the mapped form as it is.
     */
    override suspend fun getFormAsArticle(
        siteId: String,
        formId: String,
        sponsor: Sponsor?
    ): Article = withContext(coroutineDispatchers.io) {
        val form = formService.getForm(ICBridge.bridgeFormServicePath, siteId, formId).data
        val formAsArticle = mapper.mapFormArticle(formId, form, sponsor)
        runCatching { applyCustomFonts(formAsArticle) }.getOrDefault(formAsArticle)
    }

    /**
     * Same shape as getFormAsArticle. The poll becomes an Article through mapPollArticle, and
     * fonts are tried but are not required.
     */
    suspend fun getPollAsArticle(pollId: String, token: String?): Article =
        withContext(coroutineDispatchers.io) {
            val poll = pollService.getPoll(
                token?.withBearerPrefix(),
                pollId
            ).data
            val pollAsArticle = mapper.mapPollArticle(pollId = pollId, poll = poll)
            runCatching { applyCustomFonts(pollAsArticle) }.getOrDefault(pollAsArticle)
        }

    /**
     * Needs a non-null token and returns the raw BridgePoll, with no mapping and no font loading.
     */
    override suspend fun getPoll(token: String, pollId: String): BridgePoll =
        withContext(coroutineDispatchers.io) {
            pollService.getPoll(
                token.withBearerPrefix(),
                pollId
            ).data
        }

    /**
     * A null pollId makes the !! throw inside runCatching, so the result is an empty list.
     * getSpecialContentBlocks then passes null to replaceBlock for this block.
     */
    private suspend fun getSpecialPollBlocks(
        block: ContentBlock.PollBlock,
        token: String?
    ) = withContext(coroutineDispatchers.io) {
        runCatching {
            listOf(
                getPollAsArticle(
                    pollId = block.pollId!!,
                    token = token?.withBearerPrefix()
                )
            )
        }.getOrElse { listOf() }
    }

    /**
     * Builds the related-content list from all of the block's sources, each limited to
     * RELATED_PAGE_SIZE articles.
     */
    private suspend fun getSpecialRelatedBlocks(
        block: ContentBlock.RelatedContentBlock,
        siteId: String,
        token: String?,
        region: String?
    ) = withContext(coroutineDispatchers.io) {
        SpecialBlockLoader2(
            block = block,
            token = token,
            instanceId = siteId,
            pageSize = RELATED_PAGE_SIZE
        )
    }

    /**
     * A null block id or any loading failure gives an empty list instead of an exception.
     */
    suspend fun getSpecialCampaignBlocks(
        block: ContentBlock.CampaignBlock,
        siteId: String,
        token: String?,
        region: String?
    ) = withContext(coroutineDispatchers.io) {
        runCatching {
            getCampaignAsArticle(
                siteId = siteId,
                campaignId = block.id!!,
                token = token?.withBearerPrefix(),
                region = region
            )
        }.getOrElse { listOf() }
    }

    /**
     * Loads the form named by the block as a single-article list, or an empty list on failure.
     */
    private suspend fun getSpecialFormBlocks(
        block: ContentBlock.FormBlock,
        siteId: String
    ) = withContext(coroutineDispatchers.io) {
        FormBlockLoader(block, siteId)
    }

    /**
     * A failed feed request becomes an empty list. Successful results are reordered newest first
     * whatever order the service returned.
     */
    private suspend fun getSpecialFeedBlocks(
        block: ContentBlock.FeedBlock,
        token: String?
    ) = withContext(coroutineDispatchers.io) {
        runCatching {
            getFeedArticles(
                token = token?.withBearerPrefix(),
                feedId = block.feedId
            )
        }
            .getOrElse { emptyList() }
            .sortedWith(PublishDateDescending())
    }

    /**
     * Wraps getSpecialContentBlocks on the IO dispatcher, so a campaign or other article gets its
     * special blocks loaded.
     */
    suspend fun getLinkedArticle(
        article: Article,
        siteId: String,
        token: String?,
        region: String?
    ): Article = withContext(coroutineDispatchers.io) {
        getSpecialContentBlocks(
            article = article,
            siteId = siteId,
            token = token,
            region = region
        )
    }

    /**
     * Returns the block paired with the articles loaded for it, with an empty list for block types
     * that need no loading.
     */
    suspend fun getBlockAndArticles(
        block: ContentBlock,
        siteId: String,
        token: String?,
        region: String?
    ) = withContext(coroutineDispatchers.io) {
        getSpecialContentBlock(
            block = block,
            siteId = siteId,
            token = token,
            region = region
        )
    }

    /**
     * getCustomFontsInArticles returns its input list, so the result holds the same articles.
     */
    private suspend fun applyCustomFontsToList(article: List<Article>): List<Article> =
        withContext(coroutineDispatchers.io) {
            getCustomFontsInArticles(article)
        }

    /**
     * Wraps the single article in a list and takes first(). The list is never empty because the
     * font step returns its input unchanged.
     */
    private suspend fun applyCustomFonts(article: Article): Article {
        return applyCustomFontsToList(listOf(article)).first()
    }

    /**
     * When hasVoted is true, the returned option shows one more vote than before, so 4 votes
     * become 5. This is a local count and is not read back from the server.
     */
    override suspend fun voteOnPoll(
        siteId: String,
        token: String,
        pollId: String,
        option: ContentBlock.PollOption,
        hasVoted: Boolean
    ): ContentBlock.PollOption = withContext(coroutineDispatchers.io) {
        // The vote is sent before the option is changed locally. If this call throws, or the
        // server refuses the vote, the caller gets the exception and no updated option.
        val response = pollService.voteOnPoll(
            token.withBearerPrefix(),
            pollId,
            BridgeApiPollAnswer(answerId = option.id)
        )
        // Any unsuccessful response is raised as a retrofit2 HttpException carrying that response.
        if (!response.isSuccessful) throw retrofit2.HttpException(response)

        option.postVoteMessage?.let { message ->
            val updatedPostVoteMessage = if (message.content is ContentBlock.FormBlock) {
                // message is option.postVoteMessage, so this cast repeats the type check made just
                // above.
                val formId = (option.postVoteMessage.content as ContentBlock.FormBlock).formId

                // The option is returned unchanged when the follow-up form cannot be loaded
                message.copy(
                    content = runCatching {
                        getFormAsArticle(
                            siteId = siteId,
                            formId = formId.orEmpty(),
                            sponsor = null
                        ).blocks.firstOrNull()
                    }.getOrElse { return@withContext option }
                )
            } else {
                // Content that is not a form is kept as it is.
                message.copy(content = message.content)
            }

            // With hasVoted false the vote count stays unchanged and only the flag is copied in.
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

    /**
     * Collects theme fonts from poll blocks (four slots) and form blocks (three slots), removes
     * duplicate URLs, and downloads the fonts that are missing, one at a time. If a download
     * throws, the error leaves this function, and fonts saved before it stay on disk.
     */
    suspend fun getCustomFontsInArticles(articles: List<Article>): List<Article> = coroutineScope {
        val pollBlocks = articles.map { it.blocks }.flatten().filterIsInstance<ContentBlock.PollBlock>()
        val formBlocks = articles.map { it.blocks }.flatten().filterIsInstance<ContentBlock.FormBlock>()
        val pollFonts = pollBlocks.map { block ->
            listOfNotNull(
                block.uiConfig?.theme?.titleFont,
                block.uiConfig?.theme?.captionFont,
                block.uiConfig?.theme?.optionFont,
                block.uiConfig?.theme?.buttonFont
            )
        }
        val formFonts = formBlocks.map { block ->
            listOfNotNull(
                block.theme?.buttonFont,
                block.theme?.captionFont,
                block.theme?.titleFont
            )
        }
        // Only download fonts that are not already stored locally
        val missingFonts = (pollFonts + formFonts).flatten()
            .distinctBy { it.url }
            .filter { isPlainFileName(it.name) }
            .filter { !FileStore.fileFor(it.name).exists() }
        // Downloads run in order, not in parallel. For example, two poll blocks that share one
        // title font URL cause a single request.
        for (font in missingFonts) {
            val body = fontService.getFont(font.url)
            // use closes the response body after its stream has been saved, even if saving throws.
            body.use { FileStore.saveStream(font.name, it.byteStream()) }
        }
        articles
    }

    /**
     * For example, "Roboto.ttf" passes, while "../a.ttf", "a\\b.ttf", "." and an empty name are
     * rejected. The File(name).name check rejects anything that still has a parent path.
     */
    private fun isPlainFileName(name: String): Boolean =
        name.isNotEmpty() && name != "." && name != ".." &&
            !name.contains('/') && !name.contains('\\') && File(name).name == name

    /**
     * Null article ids are dropped and the rest are joined with commas, so ids a, null, b become
     * "a,b". The loaded articles are sorted newest first and then have their fonts downloaded.
     */
    suspend fun getArticlesByIds(token: String?, language: String?, siteId: String, articles: List<BridgeArchiveArticle>): List<Article> {
        val ids = articles.map { it.articleId }.filterNotNull()
            .joinToString(",")
        return getArticlesByIds(token, language, siteId, ids).sortedByDescending { it.publishDate }.let {
                getCustomFontsInArticles(it)
            }
    }

    /**
     * Sends the comma-joined ids as the articleId filter, then loads special blocks for each
     * returned article in turn.
     */
    private suspend fun getArticlesByIds(token: String?, language: String?, siteId: String, ids: String): List<Article> {
        val data = getArticles(
            siteId = siteId, token = token, linkedIds = null, linkedIdsOperator = null, tags = null,
            categoryId = null, articleId = ids, notTags = null, language = language,
            singlePage = null, page = null, pageSize = null, sort = null
        )

        // The lambda never returns null, so mapNotNull keeps every article.
        return data.mapNotNull { article ->
            getSpecialContentBlocks(article, siteId, token, language)
        }
    }

    /**
     * Sends the block to its type's loader. Block types outside the five handled here are paired
     * with an empty list.
     */
    suspend fun getSpecialContentBlock(
        block: ContentBlock,
        siteId: String,
        token: String?,
        region: String?
    ): Pair<ContentBlock, List<Article>> = coroutineScope {
        when (block) {
            is ContentBlock.CampaignBlock -> block to getSpecialCampaignBlocks(block, siteId, token, region)
            is ContentBlock.RelatedContentBlock -> block to getSpecialRelatedBlocks(block, siteId, token, region)
            is ContentBlock.FeedBlock -> block to getSpecialFeedBlocks(block, token)
            is ContentBlock.FormBlock -> block to getSpecialFormBlocks(block, siteId)
            is ContentBlock.PollBlock -> block to getSpecialPollBlocks(block, token)
            else -> block to emptyList()
        }
    }

    /**
     * Special blocks are loaded one after another, then written back through replaceBlock. The
     * return value of replaceBlock is ignored, and the same article instance is returned.
     */
    suspend fun getSpecialContentBlocks(article: Article, siteId: String, token: String?, region: String?): Article = coroutineScope {
        val results = article.blocks
            .filter { it.isSpecialBlock }
            .map { block -> getSpecialContentBlock(block, siteId, token?.withBearerPrefix(), region) }
        for ((block, articles) in results) {
            when (block) {
                is ContentBlock.FormBlock, is ContentBlock.PollBlock, is ContentBlock.CampaignBlock -> {
                    // Blocks without an id are skipped. Otherwise the block is replaced by the
                    // first loaded article, or by null when nothing was loaded.
                    val id = block.id ?: continue
                    article.replaceBlock(id, articles.firstOrNull())
                }
                is ContentBlock.RelatedContentBlock -> {
                    // The article itself is never listed as related content
                    val updated = block.copy(relatedArticles = articles.filter { it.articleId != article.articleId })
                    val id = block.id ?: continue
                    article.replaceBlock(id, updated)
                }
                is ContentBlock.FeedBlock -> {
                    // Feed results keep the newest-first order set by getSpecialFeedBlocks.
                    val updated = block.copy(feedArticles = articles)
                    val id = block.id ?: continue
                    article.replaceBlock(id, updated)
                }
                else -> Unit
            }
        }
        article
    }

    /**
     * Runs up to four queries, one for each non-empty source: article ids, category ids, linked
     * ids and tags. Each query is limited to pageSize articles and turns failures into an empty
     * list. pageSize is parsed inside each runCatching, so a value that does not parse empties
     * every source.
     */
    private suspend fun SpecialBlockLoader2(
        block: ContentBlock.RelatedContentBlock,
        token: String?,
        instanceId: String,
        pageSize: String
    ): List<Article> {
        val lists = mutableListOf<List<Article>>()
    
        // Only this source is reordered newest first. The other sources keep the order the service
        // returned.
        if (!block.articleIds.isNullOrEmpty()) {
            lists += runCatching {
                getArticles(
                    siteId = instanceId,
                    token = token?.withBearerPrefix(),
                    linkedIds = null,
                    linkedIdsOperator = null,
                    tags = null,
                    categoryId = null,
                    articleId = block.articleIds.joinToString(","),
                    notTags = null,
                    language = null,
                    singlePage = false,
                    page = null,
                    pageSize = pageSize.toInt(),
                    sort = null
                )
            }.getOrElse { emptyList() }
                .sortedWith(PublishDateDescending())
        }
    
        if (!block.categoryIds.isNullOrEmpty()) {
            lists += runCatching {
                getArticles(
                    siteId = instanceId,
                    token = token?.withBearerPrefix(),
                    linkedIds = null,
                    linkedIdsOperator = null,
                    tags = null,
                    categoryId = block.categoryIds.joinToString(","),
                    articleId = null,
                    notTags = null,
                    language = null,
                    singlePage = false,
                    page = null,
                    pageSize = pageSize.toInt(),
                    sort = null
                )
            }.getOrElse { emptyList() }
        }
    
        // The linked ids are formatted by LinkedIdsFormatter before being sent as the linkedIds
        // filter.
        if (!block.linkedIds.isNullOrEmpty()) {
            lists += runCatching {
                getArticles(
                    siteId = instanceId,
                    token = token?.withBearerPrefix(),
                    linkedIds = LinkedIdsFormatter.format(block.linkedIds),
                    linkedIdsOperator = null,
                    tags = null,
                    categoryId = null,
                    articleId = null,
                    notTags = null,
                    language = null,
                    singlePage = false,
                    page = null,
                    pageSize = pageSize.toInt(),
                    sort = null
                )
            }.getOrElse { emptyList() }
        }
    
        if (!block.tags.isNullOrEmpty()) {
            lists += runCatching {
                getArticles(
                    siteId = instanceId,
                    token = token?.withBearerPrefix(),
                    linkedIds = null,
                    linkedIdsOperator = null,
                    tags = block.tags,
                    categoryId = null,
                    articleId = null,
                    notTags = null,
                    language = null,
                    singlePage = false,
                    page = null,
                    pageSize = pageSize.toInt(),
                    sort = null
                )
            }.getOrElse { emptyList() }
        }
    
        // Lists are joined in source order with no de-duplication. For example, 2 articles by id
        // and 3 by tag give 5 entries with the id matches first, and an article matched by two
        // sources appears twice.
        return lists.flatten()
    }
    

    /**
     * A null formId or a failed form load gives an empty list, so the form block is later replaced
     * by null.
     */
    private suspend fun FormBlockLoader(
        block: ContentBlock.FormBlock,
        instanceId: String
    ): List<Article> {
        return runCatching {
            listOf(
                getFormAsArticle(
                    siteId = instanceId,
                    formId = block.formId!!,
                    sponsor = block.sponsor
                )
            )
        }.getOrElse { emptyList() }
    }

    /* ------------------------------------------------------------------ */
    /*  nested helper classes                                             */
    /* ------------------------------------------------------------------ */
    // Orders articles newest first.
    class PublishDateDescending : Comparator<Article> {
        /**
         * The arguments are swapped so later dates come first. For example, dates 1 and 3 give
         * compareValues(3, 1) > 0, which puts 1 after 3. Because compareValues ranks null lowest,
         * an article with no publish date sorts last.
         */
        override fun compare(left: Article, right: Article): Int {
            return compareValues(right.publishDate, left.publishDate)
        }
    }

    private companion object {
        /**
         * Header names are sent exactly as written here.
         */
        const val AUTHORIZATION = "Authorization"
        /**
         * HTTP header names are case-insensitive, so this mixed-case spelling still matches the
         * standard Cache-Control header.
         */
        const val CACHE_CONTROL = "Cache-control"
        const val NO_CACHE = "no-cache"
        /** How many articles each source of a related-content block loads. */
        const val RELATED_PAGE_SIZE = "10"
    }
}
