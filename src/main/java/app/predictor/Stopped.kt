/*
 * Stopped is a stateless singleton NavigationEvent that carries no data.
 */
package app.predictor

object Stopped: NavigationEvent()
