package app.predictor

/**
 * When the screen is loading its data.
 */
object LoadingState : ScreenState()
