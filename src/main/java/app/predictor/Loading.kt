package app.predictor

/**
 * When the user is arriving at or refreshing a screen.
 */
object Loading : LoadState()
