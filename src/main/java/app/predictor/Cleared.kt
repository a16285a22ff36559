/*
 * Cleared is a fieldless singleton NavigationEvent that overrides nothing.
 */
package app.predictor

object Cleared : NavigationEvent()
