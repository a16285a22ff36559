/*
 * Renders related articles as a horizontally scrolling list with snapping. When the block has no
 * related articles, the inflated root is hidden and returned unfilled. Otherwise the title, list
 * and sponsor panel are filled and the root is made visible. The same kind of view comes back
 * either way, so callers can add it unconditionally.
 */
package app.blocks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.sponsors.populateSponsors
import app.ui.binding.RecyclerListBinding
import app.util2.dpToPx
import app.util2.setVisible
import article.list.ArticleListAdapter
import com.cysanix.bridge.core.domain.models.ContentBlock
import recyclerview.decor.DecorationSpacing
import recyclerview.decor.SpacingPadding
import recyclerview.decor.SpanSnapHelper

class RelatedContentRenderer(
    private val block: ContentBlock.RelatedContentBlock
) : BlockRenderer<ContentBlock.RelatedContentBlock> {

    override fun createView(parent: ViewGroup): View {
        return RecyclerListBinding.inflate(LayoutInflater.from(parent.context), parent, false).run {
            val relatedArticles = block.relatedArticles

            // Both a null list and an empty list take this branch.
            if (relatedArticles.isNullOrEmpty()) {
                root.setVisible(false)
            } else {
                footer.text = block.title
                footer.setVisible(block.title.isNullOrEmpty().not())

                list.run {
                    // clear all item decorations
                    (0 until itemDecorationCount).forEach { i ->
                        removeItemDecorationAt(i)
                    }
                    // add spacing between items
                    val topSpace = dpToPx(16)
                    val bottomSpace = dpToPx(16)
                    // Puts 16 dp above and below the items plus 8 dp of default padding, converted
                    // to pixels for the current display.
                    addItemDecoration(
                        DecorationSpacing(
                            topSpace = topSpace,
                            bottomSpace = bottomSpace,
                            defaultItemDecoration = SpacingPadding(dpToPx(8))
                        )
                    )


                    // Each view gets its own adapter, and submitList receives the block's articles
                    // directly.
                    adapter = ArticleListAdapter()
                    // Horizontal and not reversed, so articles scroll left to right in list order.
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

                    val snapHelper = SpanSnapHelper()
                    snapHelper.attachToRecyclerView(this)

                    (adapter as ArticleListAdapter)
                        .submitList(block.relatedArticles)
                }

                block.sponsor?.let {
                    header.populateSponsors(listOf(it))
                }

                root.setVisible(true)
            }

            root
        }
    }
}
