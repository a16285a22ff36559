package app.predictor

import androidx.annotation.DrawableRes

/**
 * What the top bar shows for a screen: its title (the logo when null) and an optional share icon
 * with the action it runs.
 */
data class TopBarConfig(
    val title: String? = null,
    @DrawableRes val shareIcon: Int? = null,
    val shareAction: (() -> Unit)? = null
)
