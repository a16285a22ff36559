/*
 * Models an article as an ordered list of content blocks plus metadata; its title, image and
 * source fields are read from the first hero block on each access, so they follow any change to
 * blocks.
 */
package com.cysanix.bridge.core.domain.models

import java.time.LocalDateTime

class Article(
    val articleId: String?,
    var blocks: List<ContentBlock> = emptyList(),
    val publishDate: LocalDateTime?,
    val readTimeMinutes: Int?,
    val tags: List<String>?,
    val linkedIds: List<LinkedId>,
    val blocked: Boolean = false,
    val slug: String? = null,
    val displayCategory: Category?,
    val categories: List<Category>,
    val sponsors: List<Sponsor>,
    val pinned: Boolean = false
){
    val imageUrl: String?
        get() = blocks.getHeroBlock()?.run {
            // The video thumbnail wins over the hero's own image.
            videoThumbnail ?: imageUrl
        }
    val sourceSystem: String?
        get() = blocks.getHeroBlock()?.sourceSystem
    val sourceSystemId: String?
        get() = blocks.getHeroBlock()?.sourceSystemId

    val title: String?
        get() = blocks.getHeroBlock()?.title

    val containsSingleVideoBlock: Boolean
        get() {
            val heroBlock = blocks.getHeroBlock() ?: return false
            // True only when the hero is the sole block and carries both source fields.
            return !heroBlock.sourceSystem.isNullOrEmpty() &&
                    !heroBlock.sourceSystemId.isNullOrEmpty() &&
                    blocks.size == 1
        }

    /**
     * Splices the other article's blocks in where the old block stood; a null article just removes
     * it. If no id matches, removeAt(-1) throws.
     */
    fun replaceBlock(oldContentBlockId: String, article: Article?) {
        val index = blocks.indexOfFirst { it.id == oldContentBlockId }
        blocks = blocks.toMutableList().apply {
            removeAt(index)
            article?.blocks?.let {
                addAll(
                    index,
                    article.blocks
                )
            }
        }
    }

    fun replaceBlock(oldContentBlockId: String, newContentBlock: ContentBlock) {
        val index = blocks.indexOfFirst { it.id == oldContentBlockId }
        blocks = blocks.toMutableList().apply {
            removeAt(index)
            add(index, newContentBlock)
        }
    }

}
