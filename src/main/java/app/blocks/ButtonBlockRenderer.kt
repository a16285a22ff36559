/*
 * Renders a button block as a MaterialButton styled from theme attributes. The inflater is themed
 * with BridgeUi.buttonStyle. An integer theme attribute then picks one of three branches that set
 * background, text colour and corners, plus a stroke in one branch. A click listener is attached
 * only when the block has a link or a deep link.
 */
package app.blocks

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ButtonBinding
import app.ui.style.errorReporter
import app.util2.dpToPx
import bridge.ui.BridgeUi
import bridge.ui.PollColors
import com.google.android.material.button.MaterialButton
import com.cysanix.bridge.core.domain.models.ContentBlock
import theme.getColor
import theme.getDimension

class ButtonBlockRenderer(
    private val block: ContentBlock.ButtonBlock
) : BlockRenderer<ContentBlock.ButtonBlock> {

    /**
     * A radius of half the height makes the ends semicircular, so a 48 px tall button gets 24 px.
     * It needs the laid-out height.
     */
    private fun adjustCornerRadius(button: MaterialButton) {
        button.run {
            cornerRadius = height / 2
        }
    }

    private fun onClick(view: View) {
        errorReporter(block.link, block.deepLink)
    }

    override fun createView(parent: ViewGroup): View {
        val inflater = LayoutInflater.from(
            ContextThemeWrapper(
                parent.context,
                BridgeUi.buttonStyle
            )
        )

        return ButtonBinding.inflate(inflater, parent, false).run {
            button.run {
                text = block.title

                // An undefined attribute yields the default 0, which falls to the else branch. The
                // TypedArray is recycled at once because it comes from a pool.
                val attrs = root.context.obtainStyledAttributes(intArrayOf(PollColors.buttonBlockButtonStyle))
                val style = attrs.getInt(0, 0)
                attrs.recycle()

                when (style) {
                    2 -> {
                        setBackgroundColor(context.getColor(PollColors.buttonBlockBackgroundColor, Color.LTGRAY))
                        cornerRadius =
                            context.getDimension(PollColors.buttonBlockCornerRadius, dpToPx(8).toFloat()).toInt()
                        setTextColor(context.getColor(PollColors.buttonBlockTextColor, Color.BLACK))
                        // The outline reuses the text colour attribute and default, so border and
                        // label always match.
                        strokeColor =
                            ColorStateList.valueOf(
                                context.getColor(
                                    PollColors.buttonBlockTextColor,
                                    Color.BLACK
                                )
                            )
                        strokeWidth =
                            context.getDimension(PollColors.buttonBlockStrokeWidth, dpToPx(1).toFloat()).toInt()
                    }
                    3 -> {
                        setBackgroundColor(context.getColor(PollColors.buttonBlockBackgroundColor, Color.LTGRAY))
                        setTextColor(context.getColor(PollColors.buttonBlockTextColor, Color.BLACK))

                        // Height is zero before layout, so the radius is applied in a posted
                        // runnable after the button has been measured.
                        post { adjustCornerRadius(this) }
                    }
                    else -> {
                        setBackgroundColor(context.getColor(PollColors.buttonBlockBackgroundColor, Color.LTGRAY))
                        setTextColor(context.getColor(PollColors.buttonBlockTextColor, Color.BLACK))
                        // Without a themed radius this branch falls back to 0, giving square
                        // corners.
                        cornerRadius =
                            context.getDimension(PollColors.buttonBlockCornerRadius, 0.toFloat()).toInt()
                    }
                }

                // Without either link the button gets no listener and ignores taps.
                if (!block.link.isNullOrEmpty() || !block.deepLink.isNullOrEmpty()) {
                    setOnClickListener(::onClick)
                }
            }

            root
        }
    }
}
