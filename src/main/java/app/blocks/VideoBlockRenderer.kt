/*
 * Renders a video block as a card with a thumbnail, title and caption. Tapping the card turns the
 * block into a navigation event and dispatches it through BridgeConfig. The progress indicator
 * shows while the thumbnail loads and is swapped for the icon once loading ends.
 */
package app.blocks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.navigation.event.NavigationEvent
import app.sponsors.populateSponsors
import app.ui.binding.MediaCardBinding
import app.util2.setVisible
import bridge.ui.BridgeConfig
import com.cysanix.bridge.core.domain.models.ContentBlock

class VideoBlockRenderer(
    private val block: ContentBlock.VideoBlock
) : BlockRenderer<ContentBlock.VideoBlock> {

    private fun onPlayClick(view: View) {
        // When no video source can be built from the block, the tap is ignored.
        val event = NavigationEvent.VideoSource.fromVideoBlock(block) ?: return
        BridgeConfig.dispatchEvent(event)
    }

    override fun createView(parent: ViewGroup): View {
        return MediaCardBinding.inflate(LayoutInflater.from(parent.context), parent, false).run {
            if (block.inCampaign) {
                root.setPadding(0, 0, 0, 0)
            }

            progress.setVisible(true)
            icon.setVisible(false)

            // Both callbacks do the same swap, so the icon appears whichever one runs. A missing
            // thumbnail URL is passed as an empty string.
            loadImage(
                block.videoThumbnail.orEmpty(),
                thumbnail,
                progress,
                {
                    progress.setVisible(false)
                    icon.setVisible(true)
                },
                {
                    progress.setVisible(false)
                    icon.setVisible(true)
                })

            title.text = block.title
            title.setVisible(block.title.isNullOrEmpty().not())

            subtitle.text = block.caption
            subtitle.setVisible(block.caption.isNullOrEmpty().not())

            root.setOnClickListener(::onPlayClick)

            block.sponsor?.let {
                sharedPanel.populateSponsors(listOf(it))
            }

            root
        }
    }
}
