/*
 * Paused is a singleton NavigationEvent that carries no fields or overrides.
 */
package app.predictor

object Paused: NavigationEvent()
