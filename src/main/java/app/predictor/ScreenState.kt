package app.predictor

/**
 * States a screen can be in.
 */
sealed class ScreenState
