/*
 * Shows the sponsor logo row of the poll list. `create` inflates the row without attaching it,
 * leaving that to RecyclerView. `bind` loads the logo without fade when `sponsorImageUrl` is
 * non-empty and hides the image view otherwise, so a reused holder shows no stale logo.
 */
package poll.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.blocks.loadImage
import app.poll.PollAdapter
import app.ui.binding.SponsorItemBinding
import app.util2.setVisible

class PollSponsorViewHolder(private val binding: SponsorItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): PollSponsorViewHolder {
            val binding = SponsorItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return PollSponsorViewHolder(binding)
        }
    }

    fun bind(data: PollAdapter.PollItem.SponsorItem) {
        if (data.sponsorImageUrl.isNotEmpty()) {
            loadImage(data.sponsorImageUrl, binding.pollFragmentSponsorImage, fadeIn = false)
            binding.pollFragmentSponsorImage.setVisible(true)
        } else {
            binding.pollFragmentSponsorImage.setVisible(false)
        }
    }
}
