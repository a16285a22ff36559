/*
 * Renders a poll's hero media row. It applies the theme background colour and loads a thumbnail or
 * image with a progress indicator. The row is tappable only when the hero names both a source
 * system and an id, and a tap turns the hero into a video navigation event dispatched through
 * BridgeConfig.
 */
package poll.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.blocks.loadImage
import app.navigation.event.NavigationEvent
import app.poll.PollAdapter.PollItem.HeroItem
import app.ui.binding.PollItemBinding
import app.ui.style.parseColorOrNull
import app.util2.setVisible
import bridge.ui.BridgeConfig

internal class PollMediaViewHolder(private val binding: PollItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(data: HeroItem) {
        // A missing theme, a missing colour or an unparseable value leaves the background
        // unchanged.
        data.theme?.backgroundColor.parseColorOrNull()?.let { backgroundColor ->
            binding.root.setBackgroundColor(backgroundColor)
        }

        // The video thumbnail takes precedence over the plain image.
        val url = data.hero.videoThumbnail ?: data.hero.imageUrl ?: ""
        loadImage(
            url,
            binding.pollFragmentImage,
            binding.pollFragmentProgress
        )

        val canOpenContent = !data.hero.sourceSystem.isNullOrEmpty()
            && !data.hero.sourceSystemId.isNullOrEmpty()

        binding.pollFragmentPlayIcon.setVisible(canOpenContent)

        // Only content with a known source can be opened
        if (canOpenContent) {
            binding.root.setOnClickListener {
                data.openContent(it)
            }
        } else {
            // Holders are recycled, so the listener left by an earlier hero is cleared here.
            binding.root.setOnClickListener(null)
        }
    }

    private fun HeroItem.openContent(view: View) {
        // When no video source can be built from the hero, the tap does nothing.
        val source = NavigationEvent.VideoSource.fromHeroBlock(hero) ?: return
        BridgeConfig.dispatchEvent(source)
    }

    companion object Factory {
        fun create(parent: ViewGroup): PollMediaViewHolder {
            val binding = PollItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PollMediaViewHolder(binding)
        }
    }
}
