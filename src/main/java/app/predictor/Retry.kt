/*
 * Retry is a stateless singleton NavigationEvent that overrides nothing.
 */
package app.predictor

object Retry: NavigationEvent()
