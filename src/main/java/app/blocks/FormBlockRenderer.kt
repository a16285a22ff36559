/*
 * Builds a card for a form block with optional hero media, a title, a description and a button
 * that dispatches an event to open the form. Colors, border, corner radius and fonts come from the
 * block's theme when one is present. The card background and the text color fall back to theme
 * attributes. A sponsor, if any, goes into the tags area.
 */
package app.blocks

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.navigation.event.NavigationEvent
import app.sponsors.populateSponsors
import app.ui.binding.ActionCardBinding
import app.ui.style.applyButtonStyle
import app.ui.style.applyTextStyle
import app.ui.style.parseColorOrNull
import app.util2.dpToPx
import app.util2.setVisible
import bridge.ui.BridgeConfig
import bridge.ui.PollColors
import com.google.android.material.color.MaterialColors
import com.cysanix.bridge.core.domain.models.BridgeButtonTheme
import com.cysanix.bridge.core.domain.models.BridgeThemeRadius
import com.cysanix.bridge.core.domain.models.ContentBlock

/**
 * Renderer for the given [block].
 */
class FormBlockRenderer(
    val block: ContentBlock.FormBlock,
) : BlockRenderer<ContentBlock.FormBlock> {

    override fun createView(parent: ViewGroup): View {
        val binding = ActionCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // Hero media
        (block.heroMedia?.videoThumbnail ?: block.heroMedia?.imageUrl)?.let { url ->
            binding.image.apply {
                // The progress view is handed to loadImage along with the target image view;
                // videoThumbnail is preferred over imageUrl as the source.
                loadImage(
                    url,
                    this,
                    binding.progress
                )
                setVisible(true)
            }
        } ?: run {
            // Reached only when both videoThumbnail and imageUrl are null, so no image or spinner
            // takes space.
            binding.image.setVisible(false)
            binding.progress.setVisible(false)
        }

        // Theming and styling
        // Loading progress bar
        parseColorOrNull(block.theme?.titleFontColor)?.let { color ->
            binding.progress.progressTintList = ColorStateList.valueOf(color)
        }

        // Set texts
        binding.footer.text = block.title
        binding.caption.text = block.description
        // The click passes the whole block to BridgeConfig as an OpenFormEvent; the clicked view
        // itself is not used.
        binding.button.setOnClickListener { view ->
            BridgeConfig.dispatchEvent(
                NavigationEvent.OpenFormEvent(
                    form = block,
                )
            )
        }

        // Colors
        binding.root.apply {
            // A theme background color that parses wins; otherwise the PollColors.cardBackground
            // attribute is resolved, with white as its default.
            setCardBackgroundColor(
                parseColorOrNull(block.theme?.backgroundColor)
                    ?: MaterialColors.getColor(binding.root.context, PollColors.cardBackground, Color.WHITE)
            )

            // Without a theme, everything below is skipped and the card keeps its inflated stroke,
            // radius and text styles.
            block.theme?.run {
                // Border
                parseColorOrNull(backgroundBorderColor)?.let { color ->
                    strokeWidth = 1.dpToPx()
                    // The 1-wide stroke is applied only when the border color parses.
                    strokeColor = color
                }

                // Radius
                when (backgroundRadius) {
                    BridgeThemeRadius.SHARP -> radius = 0f
                    // SMOOTH gives 4 before dpToPx; any other value, including null, keeps the
                    // card's existing radius.
                    BridgeThemeRadius.SMOOTH -> radius = 4.dpToPx().toFloat()
                    else -> {}
                }

                // Text
                val textColor = MaterialColors.getColor(binding.root.context, PollColors.textColor, Color.BLACK)
                // textColor is resolved from PollColors.textColor, with black as the default, and
                // is passed alongside each element's own font and color.
                binding.footer.applyTextStyle(titleFont, titleFontColor, textColor)
                binding.caption.applyTextStyle(captionFont, captionFontColor, textColor)
                binding.button.applyButtonStyle(theme = BridgeButtonTheme(
                    buttonFont,
                    buttonFontColor,
                    buttonRadius,
                    buttonBorderColor,
                    buttonBackgroundColor,
                ))
                // Runs after applyButtonStyle, so a parsable background color is set on the button
                // last and overrides whatever that style applied.
                buttonBackgroundColor?.let { backgroundColor ->
                    parseColorOrNull(backgroundColor)?.let { color ->
                        binding.button.setBackgroundColor(color)
                    }
                }
            }
        }
        // The button is shown regardless of theme or media.
        binding.button.setVisible(true)

        // The sponsor is wrapped in a one-element list for the tags area.
        block.sponsor?.let {
            binding.tags.populateSponsors(listOf(it))
        }

        return binding.root
    }
}
