/*
 * Shows poll options as a horizontally paged carousel inside a recycler row, with each page bound
 * by a PollOptionAdapter that forwards selections to the supplied callback. Pager setup waits
 * until the pager is laid out, because the page transformer needs its measured width. bind may run
 * before that and only hands the list to the adapter, which gets attached once setup runs.
 */
package poll.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.poll.PollAdapter.PollItem.CarouselItem
import app.ui.binding.PollCarouselBinding
import app.util2.dpToPx
import com.cysanix.bridge.core.domain.models.ContentBlock

class PollCarouselViewHolder(
    private val binding: PollCarouselBinding,
    onPollItemSelected: (ContentBlock.PollOption) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    private val adapter = PollOptionAdapter(onPollItemSelected)

    init {
        // Posting waits for layout so that pager.width is non-zero when padding is computed.
        binding.pollFragmentCarousel.post {
            setupPager(binding.pollFragmentCarousel, this)

        }
    }

    private fun setupPager(pager: ViewPager2, holder: PollCarouselViewHolder) {
        val halfWidth: Int = 140.dpToPx()
        val padding = (pager.width - halfWidth) / 2f
        val spacing: Int = 16.dpToPx()
        // Pulls each page back so pages sit halfWidth plus spacing apart instead of a full width
        // apart: with a width of 1000, halfWidth 400 and spacing 50 px, padding is 300, so page 0
        // shifts by -250 and page 1 by -1000+450-250 = -800.
        pager.setPageTransformer { page: View, position: Float ->
            page.translationX = -padding + spacing - pager.getWidth() * position +
                    position * (halfWidth + spacing)
        }
        pager.setAdapter(holder.adapter)
    }

    fun bind(carousel: CarouselItem) {
        // Null items fall back to 10 and an empty list to 1, since ViewPager2 rejects a limit of
        // 0.
        binding.pollFragmentCarousel.offscreenPageLimit = (carousel.items?.size ?: 10).coerceAtLeast(1)
        adapter.submitList(carousel.items)
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            onPollItemSelected: (ContentBlock.PollOption) -> Unit
        ): PollCarouselViewHolder {
            val binding = PollCarouselBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return PollCarouselViewHolder(binding, onPollItemSelected)
        }
    }
}
