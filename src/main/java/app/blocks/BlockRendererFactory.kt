/*
 * Chooses the renderer for a content block. BridgeConfig.mapBlock is consulted first, and any
 * non-null result it returns wins over the built-in mapping. Otherwise the block's subtype picks a
 * new renderer constructed around that block.
 */
package app.blocks

import bridge.ui.BridgeConfig
import com.cysanix.bridge.core.domain.models.ContentBlock
import logging.Logger

object BlockRendererFactory {

    fun rendererFor(block: ContentBlock): BlockRenderer<out ContentBlock> {
        // Each branch passes the block to the renderer's constructor, so createView later needs
        // only the parent.
        return BridgeConfig.mapBlock(block) ?: when (block) {
            is ContentBlock.HeroBlock -> HeroBlockRenderer(block)
            is ContentBlock.ImageBlock -> ImageBlockRenderer(block)
            is ContentBlock.VideoBlock -> VideoBlockRenderer(block)
            is ContentBlock.TextBlock -> TextBlockRenderer(block)
            is ContentBlock.GalleryBlock -> GalleryBlockRenderer(block)
            is ContentBlock.ErrorBlock -> PlaceholderBlockRenderer(block)
            is ContentBlock.RelatedContentBlock -> RelatedContentRenderer(block)
            is ContentBlock.CampaignBlock -> ContentBlockViewFactory(block)
            is ContentBlock.QuoteBlock -> QuoteBlockRenderer(block)
            is ContentBlock.PollBlock -> PollBlockViewFactory(block)
            is ContentBlock.ButtonBlock -> ButtonBlockRenderer(block)
            is ContentBlock.FeedBlock -> FeedBlockRenderer(block)
            is ContentBlock.FormBlock -> FormBlockRenderer(block)
            is ContentBlock.CollectionHeaderBlock -> CollectionHeaderBlockRenderer(block)
            is ContentBlock.CollectionContentBlock -> CollectionBlockRenderer(block)
            else -> {
                // Unmatched subtypes are logged by class name and fall back to
                // EmptyBlockViewFactory, so a renderer is returned rather than null.
                Logger.log("No block type renderer for ${block.javaClass.name}")

                EmptyBlockViewFactory(block)
            }
        }
    }
}
