/*
 * Builds a SpannableString by joining two strings and applying each given style to the first
 * occurrence of textToSpan.
 */
package app.util2

import android.text.SpannableString
import android.text.Spanned
import android.text.style.CharacterStyle

fun spanText(
    span: Array<out CharacterStyle>,
    normalText: String,
    textToSpan: String,
    concatFunc: (String, String) -> String = { a, b -> "$a $b" }
)
        : SpannableString {
    val fullText = concatFunc(normalText, textToSpan)
    // indexOf finds the first match, so if normalText already contains textToSpan, the styles go
    // there instead.
    val startIndex = fullText.indexOf(textToSpan)
    val endIndex = startIndex + textToSpan.length

    return SpannableString(fullText).apply {
        span.forEach {
            setSpan(it, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
