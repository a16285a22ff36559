/*
 * Renders a feed block as a titled, horizontally scrolling list of feed articles, with an optional
 * sponsor in the header. A missing or empty article list yields a hidden root. Otherwise the list
 * gets spacing, a horizontal layout, snapping and the articles, and the root is made visible.
 */
package app.blocks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sponsors.populateSponsors
import app.ui.binding.IncludeListBinding
import app.util2.dpToPx
import app.util2.setVisible
import com.cysanix.bridge.core.domain.models.ContentBlock
import feed.FeedAdapter
import recyclerview.decor.DecorationSpacing
import recyclerview.decor.SpacingPadding
import recyclerview.decor.SpanSnapHelper

class FeedBlockRenderer(
    val block: ContentBlock.FeedBlock
) : BlockRenderer<ContentBlock.FeedBlock> {

    override fun createView(parent: ViewGroup): View {
        val binding = IncludeListBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        block.let { block ->
            if (block.feedArticles.isNullOrEmpty()) {
                binding.root.setVisible(false)
                return binding.root
            }

            binding.footer.text = block.title

            val recyclerView = binding.list
            for (index in 0 until recyclerView.itemDecorationCount) recyclerView.removeItemDecorationAt(index)
            val topPadding = 16.dpToPx()
            val bottomPadding = 16.dpToPx()
            val spacing = 8.dpToPx()
            // Items are spaced by 8, with 16 above and below, each passed through dpToPx.
            recyclerView.addItemDecoration(
                DecorationSpacing(
                    defaultItemDecoration = SpacingPadding(spacing),
                    topSpace = topPadding,
                    bottomSpace = bottomPadding,
                )
            )
            // The FeedAdapter set here is cast back below to receive the articles, so it must be
            // assigned first.
            recyclerView.adapter = FeedAdapter()
            recyclerView.layoutManager =
                LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
            SpanSnapHelper().attachToRecyclerView(recyclerView)
            (recyclerView.adapter as FeedAdapter).submitList(block.feedArticles)

            // Sponsors
            block.sponsor?.let {
                // The single sponsor is wrapped in a one-element list for populateSponsors.
                binding.header.populateSponsors(listOf(it))
            }

            binding.root.setVisible(true)
        }
        return binding.root
    }

}
