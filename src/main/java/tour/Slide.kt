package tour

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

<<<<<<< HEAD
/**
 * One onboarding slide: an image with a title and a subtitle.
 */
=======
/** One welcome slide: its picture, title and subtitle. */
>>>>>>> area/data
data class Slide(
    @DrawableRes val image: Int,
    @StringRes val title: Int,
    @StringRes val subtitle: Int
)
