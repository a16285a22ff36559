package tour

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One welcome slide: its picture, title and subtitle. */
data class Slide(
    @DrawableRes val image: Int,
    @StringRes val title: Int,
    @StringRes val subtitle: Int
)
