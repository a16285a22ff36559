/*
 * Binds one poll option into a horizontal card layout by handing its card, image, progress, label,
 * icon and vote-count views to the shared PollItemRenderer, along with the stroke width and corner
 * radius from PollDimens. The factory inflates the layout without attaching it to the parent,
 * since RecyclerView attaches item views itself. The factory also passes the selection callback
 * through to the renderer.
 */
package poll.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.poll.PollAdapter.PollItem.OptionItem
import app.ui.binding.PollHorizontalItemBinding
import bridge.ui.PollDimens
import com.cysanix.bridge.core.domain.models.ContentBlock

internal class PollHorizontalItemViewHolder(
    private val binding: PollHorizontalItemBinding,
    private val onPollItemSelected: (ContentBlock.PollOption) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The same callback instance is passed on every bind, so all options shown by this holder
     * report selections to one handler.
     */
    fun bind(data: OptionItem) {
        PollItemRenderer.bind(
            data,
            binding.pollFragmentHorizontalItemCard, binding.pollFragmentHorizontalItemImage,
            binding.pollFragmentHorizontalItemProgress, binding.pollFragmentHorizontalItemLabel,
            binding.pollFragmentHorizontalItemIconBackground,
            binding.pollFragmentHorizontalItemIcon,
            binding.pollFragmentHorizontalVoteCount,
            onPollItemSelected,
            PollDimens.itemStrokeWidth,
            PollDimens.itemCornerRadius,
            true
        )
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            onPollItemSelected: (ContentBlock.PollOption) -> Unit
        ): PollHorizontalItemViewHolder {
            val binding = PollHorizontalItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return PollHorizontalItemViewHolder(binding, onPollItemSelected)
        }
    }
}
