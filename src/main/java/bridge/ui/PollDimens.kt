/*
 * Dimension resource ids; getDimension or getDimensionPixelSize converts them to pixels for the
 * device density.
 */
package bridge.ui

object PollDimens {
    val cornerRadius = R.dimen.bridge_poll_corner_radius
    val gridSpacing = R.dimen.bridge_poll_grid_spacing
    val imageSize = R.dimen.bridge_poll_image_size
    val itemCornerRadius = R.dimen.bridge_poll_item_corner_radius
    val itemStrokeWidth = R.dimen.bridge_poll_item_stroke_width
    val smooth_corner_radius = R.dimen.bridge_smooth_corner_radius
}
