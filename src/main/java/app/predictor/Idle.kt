package app.predictor

/**
 * When the user is idle on a screen and is not triggering any background work.
 */
object Idle : ScreenState()
