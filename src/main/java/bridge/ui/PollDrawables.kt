/*
 * Drawable ids: image loading and placeholder states, the check icon and the circle background.
 */
package bridge.ui

object PollDrawables {
    val loading = R.drawable.bridge_image_loading
    val placeholder = R.drawable.bridge_image_placeholder
    val checkIcon = R.drawable.bridge_check_icon
    val circleBackground = R.drawable.bridge_circle_background
}
