/*
 * Wraps a nested content block's view in a frame and indents it by the block's nesting level. The
 * inner view comes from whichever renderer BlockRendererFactory returns for the content, built
 * with the frame as parent and then added as the frame's only child.
 */
package app.blocks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import app.ui.binding.FrameBinding
import app.util2.dpToPx
import com.cysanix.bridge.core.domain.models.ContentBlock

/**
 * Renderer for the given [block].
 */
class CollectionBlockRenderer(
    val block: ContentBlock.CollectionContentBlock,
) : BlockRenderer<ContentBlock.CollectionContentBlock> {

    override fun createView(parent: ViewGroup): View {
        val binding = FrameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // With no content, or no view from the inner renderer, the frame is returned empty.
        block.content?.let { content ->
            val renderer = BlockRendererFactory.rendererFor(content)
            renderer.createView(binding.root)?.let { blockView ->
                binding.root.run {
                    // Clears the frame so the nested view becomes its sole child.
                    removeAllViews()
                    // Level 2 gives 32, so the start padding is 32 + 32 = 64 before dpToPx; a null
                    // level leaves only the base 32.
                    val indentation = (block.level?.times(16))
                    addView(blockView)
                    blockView.setPadding(
                        ((indentation ?: 0) + 32).dpToPx(),
                        0,
                        16.dpToPx(),
                        0,
                    )
                    blockView.updateLayoutParams<ViewGroup.LayoutParams> {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }
            }
        }

        return binding.root
    }

}
