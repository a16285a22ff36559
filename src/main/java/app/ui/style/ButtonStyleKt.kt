/*
 * Applies poll and button themes to Material buttons and text views. Colour strings go through
 * parseColorOrNull, so missing or unparseable values leave the view's current colour. Fonts are
 * loaded by name through FileStore. The button corner radius is set in a posted task because the
 * pill shape depends on the measured height.
 */
package app.ui.style

import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import android.widget.TextView
import app.files.FileStore
import app.util2.dpToPx
import app.util2.setVisible
import bridge.ui.PollDimens
import com.google.android.material.button.MaterialButton
import com.cysanix.bridge.core.domain.models.BridgeButtonTheme
import com.cysanix.bridge.core.domain.models.BridgePollTheme
import com.cysanix.bridge.core.domain.models.BridgeThemeFont
import com.cysanix.bridge.core.domain.models.BridgeThemeRadius

fun MaterialButton.applyButtonStyle(theme: BridgeButtonTheme?) {
    // The button is made visible even when theme is null.
    setVisible(true)
    theme?.buttonFont?.let { font ->
        typeface = FileStore.loadFont(font.name)
    }
    val borderColor = parseColorOrNull(theme?.buttonBorderColor)
    // Without a parseable border colour the stroke is removed; otherwise a 1dp stroke in that
    // colour is drawn.
    when (borderColor) {
        null -> strokeWidth = 0
        else -> {
            strokeColor = ColorStateList.valueOf(borderColor)
            strokeWidth = 1.dpToPx()
        }
    }
    // Posting defers the radius until after layout, so height is known; e.g. a 48px-high pill
    // button gets a radius of 24px.
    post { applyCornerRadius(theme) }
}

private fun MaterialButton.applyCornerRadius(theme: BridgeButtonTheme?) {
    cornerRadius = when (theme?.buttonRadius) {
        BridgeThemeRadius.SMOOTH ->
            resources.getDimensionPixelSize(PollDimens.smooth_corner_radius)
        BridgeThemeRadius.PILL -> (height.toFloat() / 2).toInt()
        BridgeThemeRadius.SHARP -> 0
        // With no radius in the theme, the existing cornerRadius is kept.
        null -> return
    }
}

fun TextView.applyTextStyle(
    font: BridgeThemeFont?,
    hexColor: String?,
    defaultColor: Int? = null
) {
    // A font sets both the text size, in sp, and the typeface.
    font?.apply {
        this@applyTextStyle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
        this@applyTextStyle.typeface = FileStore.loadFont(name)
    }
    // defaultColor is used only when hexColor is missing or unparseable; with neither, the text
    // colour stays as it was.
    parseColorOrNull(hexColor)?.let { setTextColor(it) }
        ?: defaultColor?.let { setTextColor(it) }
}

fun MaterialButton.applyPollButtonStyle(
    enabled: Boolean,
    pollTheme: BridgePollTheme?
) {
    // The enabled state is set even when pollTheme is null.
    isEnabled = enabled
    pollTheme?.apply {
        // Theme colours that cannot be parsed are skipped, so the current colours are left as they
        // were.
        parseColorOrNull(buttonFontColor)?.let { this@applyPollButtonStyle.setTextColor(it) }
        parseColorOrNull(buttonBackgroundColor)?.let { bgColor ->
            val finalColor = when {
                // Disabled keeps the RGB and replaces the alpha, e.g. 0xFF2196F3 becomes
                // 0x612196F3.
                enabled -> bgColor
                // A 0x61 alpha gives a partial alpha for the disabled state
                else -> (bgColor and 0x00FFFFFF) or (0x61 shl 24)
            }
            this@applyPollButtonStyle.setBackgroundColor(finalColor)
        }
    }
}
