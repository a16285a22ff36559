/*
 * Each val is an attr id, not a value. It must be resolved against the current theme, for example
 * with obtainStyledAttributes, so results follow the theme overlay in use.
 */
package bridge.ui

/** Theme attributes the poll, form and button blocks read their colours and sizes from. */
object PollColors {
    val toolbarIcon = R.attr.bridgeToolbarIcon
    val cardBackground = R.attr.bridgeCardBackground
    val textColor = R.attr.bridgeTextColor
    val selectedOptionBackground = R.attr.bridgeSelectedOptionBackground
    val unselectedOptionBackground = R.attr.bridgeUnselectedOptionBackground
    val selectedOptionBorder = R.attr.bridgeSelectedOptionBorder
    val unselectedOptionBorder = R.attr.bridgeUnselectedOptionBorder
    val buttonBlockButtonStyle = R.attr.bridgeButtonBlockButtonStyle
    val buttonBlockBackgroundColor = R.attr.bridgeButtonBlockBackgroundColor
    val buttonBlockTextColor = R.attr.bridgeButtonBlockTextColor
    val buttonBlockCornerRadius = R.attr.bridgeButtonBlockCornerRadius
    /**
     * Corner radius and stroke width are attrs too, read from the theme as dimensions.
     */
    val buttonBlockStrokeWidth = R.attr.bridgeButtonBlockStrokeWidth
}
