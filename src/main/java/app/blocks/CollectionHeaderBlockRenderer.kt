/*
 * Builds a collection header title whose text appearance depends on whether it is the top header
 * and whose start padding grows with the nesting level.
 */
package app.blocks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.CollectionHeaderBinding
import app.util2.dpToPx
import bridge.ui.CollectionHeaderStyles
import com.cysanix.bridge.core.domain.models.ContentBlock

/**
 * Renderer for the given [block].
 */
class CollectionHeaderBlockRenderer(
    val block: ContentBlock.CollectionHeaderBlock,
) : BlockRenderer<ContentBlock.CollectionHeaderBlock> {

    override fun createView(parent: ViewGroup): View {
        val binding = CollectionHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.title.run {
            val indentation = (block.level?.times(16))
            // A null flag counts as false, so the ordinary header appearance is used.
            if (block.isTopCollectionHeader == true) {
                setTextAppearance(CollectionHeaderStyles.topHeaderAppearance)
            } else {
                setTextAppearance(CollectionHeaderStyles.headerAppearance)
            }
            // Level 1 gives 16 + 16 = 32 before dpToPx; a null level gives 16, and the end padding
            // stays fixed at 16.
            setPadding(
                ((indentation ?: 0) + 16).dpToPx(),
                0,
                16.dpToPx(),
                0,
            )
            text = block.title
        }

        return binding.root
    }

}
