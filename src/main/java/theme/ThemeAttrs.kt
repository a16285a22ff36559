package theme

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import com.google.android.material.color.MaterialColors

/** The colour a theme attribute holds, or [defaultColor] when the theme does not set it. */
fun Context.getColor(@AttrRes attr: Int, defaultColor: Int): Int =
    MaterialColors.getColor(this, attr, defaultColor)

/** The dimension (px) a theme attribute holds, or [defaultValue] when the theme does not set it. */
fun Context.getDimension(@AttrRes attr: Int, defaultValue: Float): Float {
    val value = TypedValue()
    return if (theme.resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_DIMENSION) {
        value.getDimension(resources.displayMetrics)
    } else {
        defaultValue
    }
}
