/*
 * Renders the poll's success row. `bind` colours the background from the theme or a Material
 * attribute and rebuilds the optional content block. It styles the message, shows an underlined
 * link whose tap sends a `WebLinkEvent` through `BridgeConfig`, and shows or hides a fading
 * sponsor image. Each optional part is hidden or rebuilt on each bind.
 */
package poll.ui

import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.blocks.BlockRendererFactory
import app.blocks.loadImage
import app.navigation.event.NavigationEvent
import app.poll.PollAdapter
import app.ui.binding.SuccessItemBinding
import com.google.android.material.color.MaterialColors
import app.ui.style.applyTextStyle
import app.ui.style.parseColorOrNull
import app.util2.setVisible
import bridge.ui.BridgeConfig
import bridge.ui.PollColors

class PollSuccessViewHolder(private val binding: SuccessItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): PollSuccessViewHolder {
            val binding = SuccessItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return PollSuccessViewHolder(binding)
        }
    }

    /**
     * Sends the link as a `WebLinkEvent`, turning a null link into an empty URL. The listener is
     * attached only when the link is non-empty.
     */
    private fun onLinkClicked(data: PollAdapter.PollItem.SuccessItem, view:View) {
        BridgeConfig.dispatchEvent(
            NavigationEvent.WebLinkEvent(
                url = data.link.orEmpty(),
            )
        )
    }

    fun bind(data: PollAdapter.PollItem.SuccessItem) {
        val rootView = binding.root
        val themeConfig = data.theme

        val backgroundColor = themeConfig?.backgroundColor.parseColorOrNull()
            ?: MaterialColors.getColor(rootView.context, PollColors.unselectedOptionBackground, Color.WHITE)
        rootView.setBackgroundColor(backgroundColor)

        // Cleared before adding so repeated binds do not stack renderer views; when the content is
        // null, the container stays empty.
        binding.pollFragmentSuccessContentBlock.removeAllViews()
        data.content?.let {
            val renderer = BlockRendererFactory.rendererFor(it)
            binding.pollFragmentSuccessContentBlock.addView(renderer.createView(binding.pollFragmentSuccessContentBlock))
        }

        val messageView = binding.messageView
        messageView.text = data.message
        messageView.applyTextStyle(
            font = themeConfig?.titleFont,
            hexColor = themeConfig?.titleFontColor
        )

        // Link view logic
        val linkView = binding.linkView
        if (data.link.isNullOrEmpty()) {
            linkView.setVisible(false)
        } else {
            // Falls back to the raw URL as the label only when `linkText` is null; an empty
            // `linkText` is kept as it is.
            linkView.text = data.linkText ?: data.link
            // The OR keeps the existing paint flags while adding underline, so repeating it on a
            // rebind changes nothing.
            linkView.paintFlags = linkView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            linkView.applyTextStyle(
                font = themeConfig?.titleFont,
                hexColor = themeConfig?.titleFontColor
            )
            linkView.setVisible(true)

            // Set only in this branch; when a later bind has no link, the view is hidden but keeps
            // this listener.
            linkView.setOnClickListener {
                onLinkClicked(data,it)
            }
        }

        if (data.sponsorImageUrl.isNullOrEmpty()) {
            binding.pollFragmentSuccessSponsor.setVisible(false)
        } else {
            loadImage(data.sponsorImageUrl.orEmpty(), binding.pollFragmentSuccessSponsor, fadeIn = true)
            binding.pollFragmentSuccessSponsor.setVisible(true)
        }

    }
}
