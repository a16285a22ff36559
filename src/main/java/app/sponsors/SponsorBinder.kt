/*
 * Fills a flexbox with a styled header and then one themed row per sponsor. Each row shows the
 * sponsor image, or the sponsor text when there is no image. Tapping a row that has a link sends a
 * web-link navigation event through BridgeConfig. The header is still added when the list is
 * empty.
 */
package app.sponsors

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.blocks.loadImage
import app.navigation.event.NavigationEvent
import app.ui.binding.FlexboxBinding
import app.ui.binding.SpacedItemBinding
import app.util2.dpToPx
import app.util2.setVisible
import bridge.ui.BridgeConfig
import bridge.ui.BridgeStyles
import bridge.ui.PollStrings
import com.cysanix.bridge.core.domain.models.Sponsor

private fun bindSponsor(binding: SpacedItemBinding, sponsor: Sponsor) {
    // Rows without a link get no click listener, and each row is freshly inflated, so no old
    // listener carries over.
    sponsor.link?.let {
        binding.root.setOnClickListener { v -> openSponsorLink(it, v) }
    }
    val icon = binding.icon
    val labelUrl = sponsor.imageUrl
    // A null or empty URL hides the icon and skips loadImage.
    icon.setVisible(!labelUrl.isNullOrEmpty())
    if (!labelUrl.isNullOrEmpty()) {
        loadImage(labelUrl, icon)
    }

    val label = binding.label
    // The text is only shown as a fallback when the sponsor has no image
    val isLabelVisible = labelUrl.isNullOrEmpty() && !sponsor.text.isNullOrEmpty()
    label.setVisible(isLabelVisible)
    label.text = sponsor.text
}

fun FlexboxBinding.populateSponsors(sponsors: List<Sponsor>) {
    val binding = this
    val layout = binding.tags
    with(layout) {
        // Clearing first means a repeated call replaces the header and rows instead of appending
        // duplicates.
        removeAllViews()

        val context = layout.context
        // The four-argument constructor applies the header style as its default style, and only
        // top padding of 16dp is added.
        TextView(context, null, 0, BridgeStyles.sponsorHeader).apply {
            val padding = 16.dpToPx
            setPadding(0, padding, 0, 0)
            setText(PollStrings.sponsorsTitle)
            this@with.addView(this)
        }

        for (sponsor in sponsors) {
            // Wrapping the context in the item style lets the inflated row resolve its theme
            // attributes from that style.
            val wrappedContext = ContextThemeWrapper(binding.root.context, BridgeStyles.sponsorItem)
            // attachToRoot is false, so binding.root is used only to build layout params, and the
            // row is then added to the tags layout.
            val itemBinding = SpacedItemBinding.inflate(
                LayoutInflater.from(wrappedContext),
                binding.root,
                false
            )
            bindSponsor(itemBinding, sponsor)
            layout.addView(itemBinding.root)
        }
    }
}

private fun openSponsorLink(link: String, v: View) {
    BridgeConfig.dispatchEvent(NavigationEvent.WebLinkEvent(link))
}
