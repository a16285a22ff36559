package ui.gender

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class AlphanumericInputFilter : InputFilter {

    // Strips the last typed character when it is not a letter, digit or space
    override fun filter(
        source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int
    ): CharSequence? {
        // Returning null keeps the typed text unchanged; otherwise only the final character is
        // dropped, so "ab!" becomes "ab".
        return when {
            source.isNotEmpty() && !Pattern.matches(
                "[a-zA-Z0-9 ]*", source.last().toString()
            ) -> {
                source.removeSuffix(source.last().toString())
            }
            else -> null
        }
    }

}
