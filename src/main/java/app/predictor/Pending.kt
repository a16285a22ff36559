/*
 * Pending is a stateless singleton NavigationEvent with nothing overridden.
 */
package app.predictor

object Pending: NavigationEvent()
