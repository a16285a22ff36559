/*
 * Binds one poll option onto a card row. `bind` sets the label and thumbnail first. It then
 * colours the card, label, vote text and check icon from the option's theme, falling back to
 * Material theme attributes when `parseColorOrNull` yields null. Next it sizes the thumbnail by
 * orientation, shapes the corners of the card and thumbnail, and last decides from the poll state
 * whether taps report the option and whether the icon or the percentage shows. The corner step is
 * posted to the card's queue because one case needs the measured height, so it lands after the
 * other steps. The views may carry values from an earlier bind, so each step sets every property
 * it touches.
 */
package poll.ui

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.blocks.loadImage
import app.poll.PollAdapter
import app.poll.PollHelper.PollState
import com.google.android.material.color.MaterialColors
import app.ui.style.applyTextStyle
import app.ui.style.parseColorOrNull
import app.util2.dpToPx
import app.util2.setVisible
import bridge.ui.PollColors
import bridge.ui.PollDimens
import bridge.ui.PollDrawables
import bridge.ui.PollStrings
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.cysanix.bridge.core.domain.models.BridgeThemeImageOrientation
import com.cysanix.bridge.core.domain.models.BridgeThemeRadius
import com.cysanix.bridge.core.domain.models.ContentBlock
import java.text.NumberFormat

/**
 * Holds no state; every method works only on the views and option passed in, so one instance
 * serves all rows.
 */
object PollItemRenderer {

    /**
     * Chooses the selected or unselected palette. For each colour, the option theme's hex value is
     * tried first, then the Material attribute, then a fixed colour. Both branches set the card
     * background, stroke, both text styles, icon image, icon background and both tints, so a row
     * that switches state is fully restyled.
     */
    private fun applyOptionStyle(
        cardView: MaterialCardView,
        option: PollAdapter.PollItem.OptionItem,
        labelView: TextView,
        voteCountView: TextView,
        iconView: ImageView,
        iconBackgroundView: View
    ) {
        // Null when the option has no `uiConfig` or no theme, which sends every colour below to
        // its fallback.
        val optionTheme = option.uiConfig?.theme

        if (option.isSelected) {
            val selectedBackgroundColor = optionTheme?.selectedOptionBackgroundColor.parseColorOrNull()
                ?: MaterialColors.getColor(cardView.context, PollColors.selectedOptionBackground, Color.BLACK)
            cardView.setCardBackgroundColor(selectedBackgroundColor)
            val selectedStrokeColor = optionTheme?.selectedOptionBorderColor.parseColorOrNull()
                ?: MaterialColors.getColor(cardView.context, PollColors.selectedOptionBorder, Color.WHITE)
            cardView.strokeColor = selectedStrokeColor
            labelView.applyTextStyle(
                font = optionTheme?.optionFont,
                hexColor = optionTheme?.selectedOptionFontColor,
                defaultColor = MaterialColors.getColor(cardView.context, PollColors.selectedOptionBorder, Color.WHITE)
            )
            voteCountView.applyTextStyle(
                font = optionTheme?.optionFont,
                hexColor = optionTheme?.selectedOptionFontColor,
                defaultColor = MaterialColors.getColor(cardView.context, PollColors.selectedOptionBorder, Color.WHITE)
            )
            // The tick drawable must be set before its tint, since `iconView.drawable` is read
            // straight after.
            iconView.setImageResource(PollDrawables.checkIcon)
            iconView.setBackgroundResource(PollDrawables.circleBackground)
            // The tick takes the same colour as the selected card background, resolved in the same
            // order.
            iconView.drawable.setTint(
                optionTheme?.selectedOptionBackgroundColor.parseColorOrNull()
                    ?: MaterialColors.getColor(
                        cardView.context,
                        PollColors.selectedOptionBackground,
                        Color.BLACK
                    )
            )
            // The separate backdrop view behind the icon is white unless the theme gives
            // `checkIconBackgroundColor`.
            iconBackgroundView.background.setTint(
                optionTheme?.checkIconBackgroundColor.parseColorOrNull() ?: Color.WHITE
            )
            // `iconView`'s own circle background acts as the ring; it uses the same colour choice
            // in both branches.
            iconView.background.setTint(
                optionTheme?.checkIconBorderColor.parseColorOrNull()
                    ?: MaterialColors.getColor(cardView.context, PollColors.selectedOptionBorder, Color.WHITE)
            )
        } else {
            val unselectedBackgroundColor = optionTheme?.unselectedOptionBackgroundColor.parseColorOrNull()
                ?: MaterialColors.getColor(cardView.context, PollColors.unselectedOptionBackground, Color.WHITE)
            cardView.setCardBackgroundColor(unselectedBackgroundColor)
            val unselectedStrokeColor = optionTheme?.unselectedOptionBorderColor.parseColorOrNull()
                ?: MaterialColors.getColor(cardView.context, PollColors.unselectedOptionBorder, Color.BLACK)
            cardView.strokeColor = unselectedStrokeColor
            labelView.applyTextStyle(
                font = optionTheme?.optionFont,
                hexColor = optionTheme?.unselectedOptionFontColor,
                defaultColor = MaterialColors.getColor(cardView.context, PollColors.unselectedOptionBorder, Color.BLACK)
            )
            voteCountView.applyTextStyle(
                font = optionTheme?.optionFont,
                hexColor = optionTheme?.unselectedOptionFontColor,
                defaultColor = MaterialColors.getColor(cardView.context, PollColors.unselectedOptionBorder, Color.BLACK)
            )
            // Resource id 0 clears any tick left by an earlier selected binding, so only the
            // circle background remains and no drawable tint is needed.
            iconView.setImageResource(0)
            iconView.setBackgroundResource(PollDrawables.circleBackground)
            // The backdrop matches the unselected card colour from the theme, or white.
            iconBackgroundView.background.setTint(
                optionTheme?.unselectedOptionBackgroundColor.parseColorOrNull() ?: Color.WHITE
            )
            iconView.background.setTint(
                optionTheme?.checkIconBorderColor.parseColorOrNull()
                    ?: MaterialColors.getColor(cardView.context, PollColors.selectedOptionBorder, Color.WHITE)
            )
        }
    }

    /**
     * Returns `votes` as a share of `total` with exactly one decimal place, in the default
     * locale's number format. For example, 2 of 3 gives 66.666…, which is formatted as 66.7%, or
     * as 66,7% in locales that use a decimal comma. A null count or a zero total returns 0.0% and
     * avoids dividing by zero.
     */
    private fun formatPercent(votes: Int?, total: Int?): String {
        if (votes == null || total == null || total == 0) return "0.0%"
        // Converting `total` to Float avoids integer division; in Int, 1 / 3 would be 0 and every
        // share below the total would print as 0.0%.
        val percentage = votes / total.toFloat() * 100
        // Setting both the minimum and maximum fraction digits to 1 keeps whole values at one
        // decimal, so 1 of 2 shows 50.0% instead of 50%.
        val format = NumberFormat.getNumberInstance().apply {
            maximumFractionDigits = 1
            minimumFractionDigits = 1
        }
        return "${format.format(percentage)}%"
    }

    /**
     * PORTRAIT uses the portrait ratio string and width resource. Any other orientation, including
     * null, takes the landscape pair. The image's layout params are cast to
     * `ConstraintLayout.LayoutParams`, so the image must sit in a ConstraintLayout or the cast
     * throws ClassCastException.
     */
    private fun applyImageSize(
        imageView: ImageView,
        orientation: BridgeThemeImageOrientation?,
        landscapeWidthRes: Int,
        portraitWidthRes: Int

    ) {
        if (orientation == BridgeThemeImageOrientation.PORTRAIT) {
            val params = imageView.layoutParams as ConstraintLayout.LayoutParams
            params.dimensionRatio = imageView.context.getString(PollStrings.dimensionRatioPortrait)
            params.width = imageView.context.resources.getDimensionPixelSize(portraitWidthRes)
            // Reassigning `layoutParams` requests a new layout, so the changed ratio and width
            // take effect.
            imageView.layoutParams = params
        } else {
            val params = imageView.layoutParams as ConstraintLayout.LayoutParams
            params.dimensionRatio = imageView.context.getString(PollStrings.dimensionRatioLandscape)
            params.width = imageView.context.resources.getDimensionPixelSize(landscapeWidthRes)
            imageView.layoutParams = params
        }
    }

    /**
     * Posts `applyShape` to run after the card has been laid out. The non-start PILL branch
     * divides the card's height, which is still 0 before the first layout. Note that `applyShape`
     * takes `isStart` before `radius`.
     */
    private fun applyItemShape(
        cardView: MaterialCardView,
        radius: BridgeThemeRadius?,
        isStart: Boolean,
        hasImage: Boolean,
        imageView: ShapeableImageView
    ) {
        cardView.post {
            applyShape(
                cardView,
                isStart,
                radius,
                hasImage,
                imageView
            )
        }
    }

    /**
     * Sets the card radius and the thumbnail corners from `isStart`, `radius` and `hasImage`.
     * Start items with PILL or SMOOTH, and non-start PILL items with an image, get the fixed
     * `cornerRadius` dimension with only the thumbnail's top corners rounded. Non-start PILL
     * without an image becomes a capsule, and non-start SMOOTH rounds the thumbnail's left
     * corners. SHARP, null and any other value give square corners.
     */
    private fun applyShape(
        rootView: MaterialCardView,
        isStart: Boolean,
        radius: BridgeThemeRadius?,
        hasImage: Boolean,
        imageView: ShapeableImageView
    ) {
        val corner: Float
        when {
            // The conditions are checked in order, so a non-start PILL item with an image matches
            // here before the capsule branch below can.
            !isStart && radius == BridgeThemeRadius.PILL && hasImage ||
                    isStart && radius == BridgeThemeRadius.PILL ||
                    isStart && radius == BridgeThemeRadius.SMOOTH -> {
                corner = rootView.resources.getDimensionPixelSize(PollDimens.cornerRadius).toFloat()
                // The bottom corner sizes are forced to 0, so the lower edge of the thumbnail
                // stays square whatever its previous shape model held.
                imageView.shapeAppearanceModel = imageView.shapeAppearanceModel
                    .toBuilder()
                    .setTopLeftCorner(CornerFamily.ROUNDED, corner)
                    .setTopRightCorner(CornerFamily.ROUNDED, corner)
                    .setBottomLeftCornerSize { bounds -> 0f }
                    .setBottomRightCornerSize { bounds -> 0f }
                    .build()
            }

            !isStart && radius == BridgeThemeRadius.PILL -> {
                // Half the measured height makes fully round ends; for example, a card 48 px tall
                // gets a radius of 24 px.
                corner = rootView.height / 2f
                imageView.shapeAppearanceModel = imageView.shapeAppearanceModel
                    .toBuilder()
                    .setTopLeftCorner(CornerFamily.ROUNDED, corner)
                    .setBottomLeftCorner(CornerFamily.ROUNDED, corner)
                    .setTopRightCornerSize { bounds -> 0f }
                    .setBottomRightCornerSize { bounds -> 0f }
                    .build()
            }

            // Gives the same square result as the `else` branch.
            isStart && radius == BridgeThemeRadius.SHARP -> {
                corner = 0f
                imageView.shapeAppearanceModel = imageView.shapeAppearanceModel
                    .toBuilder()
                    .setAllCornerSizes { bounds -> 0f }
                    .build()
            }

            !isStart && radius == BridgeThemeRadius.SMOOTH -> {
                corner = rootView.resources.getDimensionPixelSize(PollDimens.cornerRadius).toFloat()
                imageView.shapeAppearanceModel = imageView.shapeAppearanceModel
                    .toBuilder()
                    .setTopLeftCorner(CornerFamily.ROUNDED, corner)
                    .setBottomLeftCorner(CornerFamily.ROUNDED, corner)
                    .setTopRightCornerSize { bounds -> 0f }
                    .setBottomRightCornerSize { bounds -> 0f }
                    .build()
            }

            else -> {
                corner = 0f
                imageView.shapeAppearanceModel = imageView.shapeAppearanceModel
                    .toBuilder()
                    .setAllCornerSizes { bounds -> 0f }
                    .build()
            }

        }
        // The card takes the same value used for the thumbnail's rounded corners, or 0 in the
        // square cases.
        rootView.radius = corner
    }

    /**
     * Maps `pollState` to tap handling and to which of the icon and percentage is visible. Taps
     * are wired only in the two open, not-voted states; in every other listed state the listener
     * cleared first stays null. The percentage shows only when results are shown and either the
     * poll is closed or the user has voted.
     */
    private fun updateOptionState(
        cardView: MaterialCardView,
        option: PollAdapter.PollItem.OptionItem,
        iconBackgroundView: View,
        iconView: ImageView,
        voteCountView: TextView,
        onPollItemSelected: (ContentBlock.PollOption) -> Unit
    ) {
        // Cleared first so that a card which was tappable in an earlier binding does not stay
        // tappable in a voted or closed state.
        cardView.setOnClickListener(null)

        when (option.pollState) {
            PollState.OPEN_HIDE_RESULTS_NOT_VOTED -> {
                // Active option, allow interaction, hide statistics
                cardView.setOnClickListener {
                    onOptionClicked(onPollItemSelected, option, it)
                }
                iconBackgroundView.setVisible(true)
                iconView.setVisible(true)
                voteCountView.setVisible(false)
            }

            PollState.OPEN_HIDE_RESULTS_HAS_VOTED -> {
                // User has voted, but results are hidden
                iconBackgroundView.setVisible(true)
                iconView.setVisible(true)
                voteCountView.setVisible(false)
            }

            PollState.OPEN_SHOW_RESULTS_NOT_VOTED -> {
                // Allow interaction, show the icon, hide statistics until voted
                cardView.setOnClickListener {
                    onOptionClicked(
                        onPollItemSelected,
                        option,
                        it
                    )
                }
                iconBackgroundView.setVisible(true)
                iconView.setVisible(true)
                voteCountView.setVisible(false)
            }

            PollState.OPEN_SHOW_RESULTS_HAS_VOTED -> {
                // User has voted and results are visible
                iconBackgroundView.setVisible(false)
                iconView.setVisible(false)
                voteCountView.setVisible(true)
                // Shows this option's `votes` over `totalVotes`; for example, 5 of 20 displays
                // 25.0%.
                voteCountView.text = formatPercent(option.votes, option.totalVotes)
            }

            PollState.CLOSED_HIDE_RESULTS_HAS_VOTED -> {
                // Closed stat, hide icon and statistics for all options
                iconBackgroundView.setVisible(false)
                iconView.setVisible(false)
                voteCountView.setVisible(false)
            }

            PollState.CLOSED_HIDE_RESULTS_NOT_VOTED -> {
                // Closed stat, hide icon and statistics for all options
                iconBackgroundView.setVisible(false)
                iconView.setVisible(false)
                voteCountView.setVisible(false)
            }

            PollState.CLOSED_SHOW_RESULTS_HAS_VOTED,
            PollState.CLOSED_SHOW_RESULTS_NOT_VOTED -> {
                // Closed stat, shows stats, hides icon
                iconBackgroundView.setVisible(false)
                iconView.setVisible(false)
                voteCountView.setVisible(true)
                voteCountView.text = formatPercent(option.votes, option.totalVotes)
            }

            // With no state, or one without options on show, visibility and text are left as the
            // previous binding set them.
            else -> Unit
        }
    }

    /**
     * Hands the option's `ContentBlock.PollOption` to the caller's callback. Nothing here changes
     * the selection or the views, so any new look depends on a later bind.
     */
    private fun onOptionClicked(
        onPollItemSelected: (ContentBlock.PollOption) -> Unit,
        option: PollAdapter.PollItem.OptionItem,
        view: View
    ) {
        onPollItemSelected(option.option)
    }

    /**
     * Entry point for one option row. The label and image are set first, then the style, size,
     * shape and state steps run in the order below. `isStart` reaches both the image's
     * `setVisible` call and the corner choice.
     */
    fun bind(
        option: PollAdapter.PollItem.OptionItem,
        rootView: MaterialCardView,
        imageView: ShapeableImageView,
        imageProgressView: ProgressBar,
        labelView: TextView,
        iconBackgroundView: View,
        iconView: ImageView,
        voteCountView: TextView,
        onPollItemSelected: (ContentBlock.PollOption) -> Unit,
        portraitWidthRes: Int,
        landscapeWidthRes: Int,
        isStart: Boolean = false
    ) {
        val optionTheme = option.uiConfig?.theme

        labelView.text = option.label

        // Handle image visibility
        if (option.imageUrl.isNullOrEmpty()) {
            // A null or empty URL hides both the thumbnail and its progress bar, so no earlier
            // image or spinner stays visible.
            imageView.setVisible(false, isStart)
            imageProgressView.setVisible(false)
        } else {
            imageView.setVisible(true, isStart)
            // The progress bar is made visible before loading and is passed to `loadImage` along
            // with the target view.
            imageProgressView.setVisible(true)
            loadImage(option.imageUrl ?: "", imageView, imageProgressView, fadeIn = false)
        }


        // With elevation at zero and a 1 dp stroke, the row's outline comes from the stroke colour
        // chosen in `applyOptionStyle`.
        rootView.elevation = 0f
        rootView.strokeWidth = 1.dpToPx
        // The steps below run in order, but the shape step only posts its work. The corners
        // therefore change after `bind` returns, while the click and visibility state is set
        // immediately.
        applyOptionStyle(
            rootView,
            option,
            labelView,
            voteCountView,
            iconView,
            iconBackgroundView,
        )
        // default state - Sets a size based on portrait/landscape orientation for the image thumb
        applyImageSize(
            imageView,
            option.uiConfig?.optionImageOrientation,
            landscapeWidthRes,
            portraitWidthRes
        )
        // Set radius
        applyItemShape(
            rootView,
            optionTheme?.optionRadius,
            isStart,
            !option.imageUrl.isNullOrEmpty(),
            imageView
        )

        // Update an option state
        updateOptionState(
            rootView,
            option,
            iconBackgroundView,
            iconView,
            voteCountView,
            onPollItemSelected
        )
    }

}
