package tour

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One onboarding slide: an image with a title and a subtitle.
 */
data class Slide(
    @DrawableRes val image: Int,
    @StringRes val title: Int,
    @StringRes val subtitle: Int
)
