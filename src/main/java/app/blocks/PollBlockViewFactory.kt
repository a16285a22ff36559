/*
 * Builds the card view for a poll block, or returns null when the poll has no options so that
 * nothing is shown. createView inflates the binding, loads the hero and sponsor images through
 * loadImage, fills the title and status text from PollHelper, and wires the button to dispatch an
 * open-poll navigation event. Theme values from the block's UI config override the card colour,
 * border, corner radius, fonts and button style, with theme attributes used where a colour is
 * missing. bindButtonState then labels the button for the poll state, and any sponsor is added
 * last.
 */
package app.blocks

import android.content.res.ColorStateList
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.color.MaterialColors
import app.navigation.event.NavigationEvent
import app.poll.PollHelper
import app.poll.PollHelper.PollState
import app.sponsors.populateSponsors
import app.ui.binding.PollBlockBinding
import app.ui.style.applyButtonStyle
import app.ui.style.applyPollButtonStyle
import app.ui.style.applyTextStyle
import app.ui.style.parseColorOrNull
import app.util2.dpToPx
import app.util2.setVisible
import bridge.ui.BridgeConfig
import bridge.ui.PollColors
import bridge.ui.PollStrings
import com.google.android.material.button.MaterialButton
import com.cysanix.bridge.core.domain.models.BridgeButtonTheme
import com.cysanix.bridge.core.domain.models.BridgePollTheme
import com.cysanix.bridge.core.domain.models.BridgeThemeRadius
import com.cysanix.bridge.core.domain.models.ContentBlock

class PollBlockViewFactory(val block: ContentBlock.PollBlock) :
    BlockRenderer<ContentBlock.PollBlock> {

    override fun createView(parent: ViewGroup): View? {
        // isNullOrEmpty treats a missing options list and an empty one alike, and either way the
        // block gets no view.
        val hasNoOptions = block.options.isNullOrEmpty()

        if (hasNoOptions) return null

        val pollBlockBinding = PollBlockBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)

        // A video thumbnail wins over the plain image URL; when both are null, the image and its
        // progress bar are hidden instead.
        val imageUrl = block.heroMedia?.videoThumbnail ?: block.heroMedia?.imageUrl

        if (imageUrl != null) {
            // The hero image loads with fadeIn on, so once it loads the view takes the bitmap's
            // aspect ratio.
            loadImage(imageUrl, pollBlockBinding.pollBlockImage, pollBlockBinding.pollBlockImageProgress)
            pollBlockBinding.pollBlockImage.setVisible(true)
        }
        else {
            pollBlockBinding.pollBlockImage.setVisible(false)
            pollBlockBinding.pollBlockImageProgress.setVisible(false)
        }

        // Apply progress bar tint from the poll theme
        block.uiConfig?.theme?.selectedOptionBackgroundColor
            ?.parseColorOrNull()?.let { tintColor ->
                pollBlockBinding.pollBlockImageProgress.progressTintList = ColorStateList.valueOf(tintColor)
            }

        // Set poll block title
        pollBlockBinding.pollBlockTitle.text = block.label

        // Set poll block info
        pollBlockBinding.pollBlockInfo.text =
            PollHelper.buildPollStatusText(parent.resources ,PollHelper.getPollState(block), block.votes, block.validFrom, block.validTo, block.resultsDate)

        // The click hands the whole block to BridgeConfig.dispatchEvent wrapped in an open-poll
        // navigation event.
        pollBlockBinding.pollBlockButton.setOnClickListener {
            BridgeConfig.dispatchEvent(NavigationEvent.OpenPollEvent(block))
        }

        if (!block.sponsorImageUrl.isNullOrEmpty()) {
            // The !! is covered by the isNullOrEmpty check above; fadeIn is off, so the sponsor
            // image keeps its layout size and no ratio is applied.
            loadImage(block.sponsorImageUrl!!, pollBlockBinding.pollBlockSponsorImage, fadeIn = false)
            pollBlockBinding.pollBlockSponsorImage.setVisible(true)
        } else {
            pollBlockBinding.pollBlockSponsorImage.setVisible(false)
        }

        // A theme colour that is missing or fails to parse falls back to the cardBackground
        // attribute resolved from the card's context, with -1 as the default when that attribute
        // is absent.
        pollBlockBinding.root.setCardBackgroundColor(
            block.uiConfig?.theme?.backgroundColor?.parseColorOrNull()
                ?: MaterialColors.getColor(pollBlockBinding.root.context, PollColors.cardBackground, -1)
        )

        // All theme styling below runs only when the block has a theme; without one, the card
        // keeps its layout defaults apart from the background colour set above.
        block.uiConfig?.theme?.let { theme ->
            theme.backgroundBorderColor.parseColorOrNull()?.let { color ->
                pollBlockBinding.root.strokeWidth = dpToPx(1)
                pollBlockBinding.root.strokeColor = color
            }
            // Only SHARP and SMOOTH change the corner radius, to 0 and to 4 dp, and any other
            // value keeps the radius from the layout.
            when (theme.backgroundRadius) {
                BridgeThemeRadius.SHARP ->
                    pollBlockBinding.root.radius = 0f

                BridgeThemeRadius.SMOOTH ->
                    pollBlockBinding.root.radius = dpToPx(4).toFloat()

                else -> Unit
            }
            // The title and caption both get the textColor attribute, resolved from the card's
            // context, as their third argument, with -16777216 as the default when that attribute
            // is absent.
            pollBlockBinding.pollBlockTitle.applyTextStyle(
                theme.titleFont,
                theme.titleFontColor,
                MaterialColors.getColor(pollBlockBinding.root.context, PollColors.textColor, -16777216)
            )
            pollBlockBinding.pollBlockInfo.applyTextStyle(
                theme.captionFont,
                theme.captionFontColor,
                MaterialColors.getColor(pollBlockBinding.root.context, PollColors.textColor, -16777216)
            )
            // The poll theme's five button fields are repackaged as a BridgeButtonTheme so the
            // shared button styling can use them.
            pollBlockBinding.pollBlockButton.applyButtonStyle(
                BridgeButtonTheme(
                    theme.buttonFont,
                    theme.buttonFontColor,
                    theme.buttonRadius,
                    theme.buttonBorderColor,
                    theme.buttonBackgroundColor
                )
            )
        }

        // Apply status button state and style
        bindButtonState(PollHelper.getPollState(block), pollBlockBinding.pollBlockButton, parent.resources, block.uiConfig?.theme)
        pollBlockBinding.pollBlockButton.applyPollButtonStyle(true, block.uiConfig?.theme)
        pollBlockBinding.pollBlockButton.setVisible(true)

        // Sponsors Positions
        block.sponsor?.let { sponsorConfig ->
            pollBlockBinding.pollBlockSponsorContainer.populateSponsors(listOf(sponsorConfig))
        }

        // The root is returned unattached, since inflate was called with attachToRoot set to
        // false.
        return pollBlockBinding.root
    }

    /**
     * Maps each poll state to a button label. For example, a closed poll with hidden results reads
     * voted if the user voted and closed if not, while any closed poll that shows results reads
     * view results. PENDING is the only listed state that passes false to applyPollButtonStyle.
     */
    private fun bindButtonState(state: PollState, button: MaterialButton, resources: Resources, theme: BridgePollTheme?) {
        when (state) {
            PollState.OPEN_HIDE_RESULTS_NOT_VOTED -> {
                button.text = resources.getString(PollStrings.vote)
                button.applyPollButtonStyle(true, theme)
            }
            PollState.OPEN_HIDE_RESULTS_HAS_VOTED -> {
                button.text = resources.getString(PollStrings.voted)
                button.applyPollButtonStyle(true, theme)
            }
            PollState.OPEN_SHOW_RESULTS_NOT_VOTED -> {
                button.text = resources.getString(PollStrings.vote)
                button.applyPollButtonStyle(true, theme)
            }
            // While a poll is open, view results is offered only when results are shown and the
            // user has voted; an open poll that hides results shows voted after voting.
            PollState.OPEN_SHOW_RESULTS_HAS_VOTED -> {
                button.text = resources.getString(PollStrings.viewResults)
                button.applyPollButtonStyle(true, theme)
            }

            PollState.CLOSED_SHOW_RESULTS_HAS_VOTED -> {
                button.text = resources.getString(PollStrings.viewResults)
                button.applyPollButtonStyle(true, theme)
            }
            PollState.CLOSED_SHOW_RESULTS_NOT_VOTED -> {
                button.text = resources.getString(PollStrings.viewResults)
                button.applyPollButtonStyle(true, theme)
            }
            PollState.CLOSED_HIDE_RESULTS_HAS_VOTED -> {
                button.text = resources.getString(PollStrings.voted)
                button.applyPollButtonStyle(true, theme)
            }
            PollState.CLOSED_HIDE_RESULTS_NOT_VOTED -> {
                button.text = resources.getString(PollStrings.closed)
                button.applyPollButtonStyle(true, theme)
            }
            // A pending poll reads pending, and its button is styled with false rather than true.
            PollState.PENDING -> {
                button.text = resources.getString(PollStrings.pending)
                button.applyPollButtonStyle(false, theme)
            }
            else -> {}
        }
    }
}
