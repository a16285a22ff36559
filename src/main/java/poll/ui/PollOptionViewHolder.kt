/*
 * Shows one poll option row in a RecyclerView. create inflates a CardPhotoBinding without
 * attaching it, since RecyclerView attaches item views itself. bind passes the binding's views and
 * the selection callback to PollItemRenderer, which does the rendering.
 */
package poll.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.poll.PollAdapter
import app.ui.binding.CardPhotoBinding
import bridge.ui.PollDimens
import com.cysanix.bridge.core.domain.models.ContentBlock

class PollOptionViewHolder(
    private val binding: CardPhotoBinding,
    private val onPollItemSelected: (ContentBlock.PollOption) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    companion object Factory {
        fun create(parent: ViewGroup, onPollItemSelected: (ContentBlock.PollOption) -> Unit): PollOptionViewHolder {
            return PollOptionViewHolder(
                binding = CardPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onPollItemSelected = onPollItemSelected
            )
        }
    }

    /**
     * Binding views are reused under other roles: divider is the icon background, image the icon
     * and subtitle the vote count. Both width resources are PollDimens.imageSize, so orientation
     * does not change the width passed in.
     */
    fun bind(data: PollAdapter.PollItem.OptionItem) = PollItemRenderer.bind(
        option = data,
        rootView = binding.root,
        imageView = binding.thumbnail,
        imageProgressView = binding.progress,
        labelView = binding.title,
        iconBackgroundView = binding.divider,
        iconView = binding.image,
        voteCountView = binding.subtitle,
        onPollItemSelected = onPollItemSelected,
        portraitWidthRes = PollDimens.imageSize,
        landscapeWidthRes = PollDimens.imageSize,
    )
}
