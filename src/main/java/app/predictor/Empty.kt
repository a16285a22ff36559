package app.predictor

/**
 * When the user has arrived at the screen and the requested data is empty.
 */
object Empty : LoadState()
