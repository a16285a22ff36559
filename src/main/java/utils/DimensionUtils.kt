package utils

/** app.util2's dp to px conversion, under the CMS screens' name. */
object DimensionUtils {
    fun dpToPx(dp: Int): Int = app.util2.dpToPx(dp)
}
