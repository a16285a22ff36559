/*
 * Failure is a screen state that privately holds the Throwable behind it.
 */
package app.predictor

class Failure(private val error: Throwable) : ScreenState()
