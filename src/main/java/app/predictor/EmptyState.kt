package app.predictor

/**
 * When the screen has loaded and there is nothing to show.
 */
object EmptyState : ScreenState()
