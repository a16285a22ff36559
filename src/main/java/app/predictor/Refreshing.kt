package app.predictor

/**
 * When the user is forcing a refresh on a screen.
 */
object Refreshing : LoadState() {
    override val tabIndex = 3
}
