/*
 * Dismissed is a singleton NavigationEvent that carries no data or overrides.
 */
package app.predictor

object Dismissed: NavigationEvent()
