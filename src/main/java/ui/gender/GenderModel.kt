/*
 * Pairs a string resource for display with a short gender code.
 */
package ui.gender

import androidx.annotation.StringRes

data class GenderModel(
    @StringRes val displayName: Int,
    val genderCode: String,
)
