package app.predictor

/**
 * When a failure has occurred in displaying data on the screen.
 */
object Failed : LoadState()
