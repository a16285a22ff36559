/*
 * Shows content blocks in a RecyclerView and diffs each submitted list on a background thread.
 * Every row uses the same frame holder. On bind, a renderer picked for the block builds a child
 * view that replaces whatever the frame held. The view type groups rows by block subtype, so
 * holders are recycled only among blocks of the same kind.
 */
package app.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.blocks.BlockRendererFactory
import app.ui.binding.FrameBinding
import com.cysanix.bridge.core.domain.models.ContentBlock
import java.util.concurrent.Executors

/**
 * Custom adapter for the content feed.
 */
class ContentFeedAdapter(

) : ListAdapter<ContentBlock, ContentFeedAdapter.ContentViewHolder>(
    AsyncDifferConfig.Builder(diffCallback).setBackgroundThreadExecutor(diffExecutor).build()
) {

    /**
     * viewType is not used here, so every holder starts as the same empty frame.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder =
        ContentViewHolder.create(parent)

    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun getItemViewType(position: Int): Int {
        // Each listed subtype gets its own number and any other gets -1, so an ImageBlock row (0)
        // never reuses a holder last used for a HeroBlock (1).
        return when (getItem(position)) {
            is ContentBlock.HeroBlock -> 1
            is ContentBlock.ImageBlock -> 0
            is ContentBlock.VideoBlock -> 2
            is ContentBlock.TextBlock -> 4
            is ContentBlock.PollBlock -> 5
            is ContentBlock.GalleryBlock -> 6
            is ContentBlock.CampaignBlock -> 7
            is ContentBlock.QuoteBlock -> 8
            is ContentBlock.RelatedContentBlock -> 9
            is ContentBlock.AdvertBlock -> 10
            is ContentBlock.StatBlock -> 11
            is ContentBlock.ErrorBlock -> 12
            is ContentBlock.FeedBlock -> 13
            is ContentBlock.FormBlock -> 14
            else -> -1
        }
    }

    /**
     * Custom view holder for use with the content feed adapter.
     * @param viewBinding the corresponding frame binding to inflate the layout in
     */
    class ContentViewHolder(private val viewBinding: FrameBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * Binds the view holder with a content block.
         * @param block the content block
         */
        fun bind(block: ContentBlock) {
            val renderer = BlockRendererFactory.rendererFor(block)
            // The frame is passed as the parent. A null result leaves the frame's earlier child in
            // place.
            val view = renderer.createView(viewBinding.root)
            view?.let {
                // Clearing first stops a recycled frame from showing the previous block next to
                // the new one.
                viewBinding.root.removeAllViews()
                viewBinding.root.addView(it)
                // These are read after addView, so they exist even if the renderer set none.
                // Reassigning them applies full width and content height.
                val layoutParams =
                    (it.layoutParams as ViewGroup.LayoutParams)
                layoutParams.width = MATCH_PARENT
                layoutParams.height = WRAP_CONTENT
                it.layoutParams = layoutParams
            }
        }

        companion object Factory {

            /**
             * Creates a new content holder.
             * @param parent the parent
             * @return the content holder
             */
            fun create(parent: ViewGroup): ContentViewHolder {
                val viewBinding =
                    FrameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ContentViewHolder(viewBinding)
            }
        }
    }

    /**
     * The executor is a single thread held in the companion, so diffs run one at a time in
     * submission order.
     */
    companion object {

        /**
         * Background executor for diffing, shared by all adapter instances.
         */
        private val diffExecutor = Executors.newSingleThreadExecutor()

        /**
         * Checks whether items have the same content.
         */
        private val diffCallback =
            object : DiffUtil.ItemCallback<ContentBlock>() {
                // Equal ids mark the same item, so the differ can report moves and changes.
                override fun areItemsTheSame(
                    oldItem: ContentBlock,
                    newItem: ContentBlock
                ): Boolean {
                    return oldItem.id == newItem.id
                }

                // Rows count as unchanged when hash codes are equal, so only what hashCode covers
                // decides whether a row is rebound.
                override fun areContentsTheSame(
                    oldItem: ContentBlock,
                    newItem: ContentBlock
                ): Boolean = oldItem.hashCode() == newItem.hashCode()
            }
    }
}
