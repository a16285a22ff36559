package app.bridge.repository

import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.ContentBlock
import app.files.FileStore
import kotlinx.coroutines.coroutineScope
import network.withBearerPrefix
import java.io.File

class BridgeRepository {

    suspend fun getCmsArticle(token: String?, language: String?, region: String?, id: String, isRaw: Boolean): Article {
        val response = fontService.getArticle(token, language, region, id)
        return coroutineScope {
            val article = mapper.map(response.data.article)
            // Raw requests skip resolving special blocks.
            if (isRaw) return@coroutineScope article
            getSpecialContentBlocks(article, language, token, region)
        }
    }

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
            .filter { !FileStore.getFile(it.name).exists() }
        // Fonts are fetched one after another; a failed download throws and stops the rest, and
        // fonts already written stay on disk.
        for (font in missingFonts) {
            val body = fontService.getFont(font.url)
            FileStore.write(font.name, body.a())
        }
        // The articles are returned as they came in; this call only fills the local font store.
        articles
    }

    /**
     * Rejects empty names, "." and "..", and any name with a slash or backslash, so each font name
     * is used only as a single file name inside FileStore.
     */
    private fun isPlainFileName(name: String): Boolean =
        name.isNotEmpty() && name != "." && name != ".." &&
            !name.contains('/') && !name.contains('\\') && File(name).name == name

    suspend fun getArticlesByIds(token: String?, language: String?, region: String?, articles: List<BridgeArchiveArticle>): List<Article> {
        // Null ids are dropped, e.g. ["a", null, "b"] becomes "a,b".
        val ids = articles.map { it.articleId }.filterNotNull()
            .joinToString(",")
        // Newest articles come first before fonts are fetched.
        return getArticlesByIds(token, language, region, ids).sortedByDescending { it.publishDate }.let {
                getCustomFontsInArticles(it)
            }
    }

    private suspend fun getArticlesByIds(token: String?, language: String?, region: String?, ids: String): List<Article> {
        val response = fontService.getArticlesByIds(token, language, region, ids)
        val data = response.data

        return data.articles.mapNotNull {
            val article = this@BridgeRepository.mapper.map(it)
            getSpecialContentBlocks(article, language, token, region)
        }
    }

    suspend fun getSpecialContentBlock(
        block: ContentBlock,
        language: String?,
        token: String?,
        region: String?
    ): Pair<ContentBlock, List<Article>> = coroutineScope {
        when (block) {
            is ContentBlock.CampaignBlock -> block to getSpecialCampaignBlocks(block, language, token, region)
            is ContentBlock.RelatedContentBlock -> block to accessRelatedBlocks(block, language, token, region)
            is ContentBlock.FeedBlock -> block to accessFeedBlocks(block, token)
            is ContentBlock.FormBlock -> block to accessFormBlocks(block, language)
            is ContentBlock.PollBlock -> block to selectArticles(block, token)
            else -> block to emptyList()
        }
    }

    suspend fun getSpecialContentBlocks(article: Article, language: String?, token: String?, region: String?): Article = coroutineScope {
        val results = article.blocks
            .filter { it.isSpecialBlock() }
            .map { block -> getSpecialContentBlock(block, language, token?.withBearerPrefix(), region) }
        for ((block, articles) in results) {
            when (block) {
                is ContentBlock.FormBlock, is ContentBlock.PollBlock, is ContentBlock.CampaignBlock -> {
                    // Blocks without an id are left unchanged. These block types are replaced by
                    // the first fetched article, or by null when none came back.
                    val id = block.id ?: continue
                    article.replaceBlock(id, articles.firstOrNull())
                }
                is ContentBlock.RelatedContentBlock -> {
                    // The article itself is never listed as related content
                    val updated = block.copy(articles = articles.filter { it.articleId != article.articleId })
                    val id = block.id ?: continue
                    article.replaceBlock(id, updated)
                }
                is ContentBlock.FeedBlock -> {
                    val updated = block.copy(articles = articles)
                    val id = block.id ?: continue
                    article.replaceBlock(id, updated)
                }
                else -> Unit
            }
        }
        article
    }
}
