/*
 * Initial is a singleton ScreenState case that holds no data at all.
 */
package app.predictor

object Initial: ScreenState()
