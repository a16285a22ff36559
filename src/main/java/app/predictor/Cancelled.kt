/*
 * Declares Cancelled, a stateless singleton NavigationEvent with no overrides.
 */
package app.predictor

object Cancelled: NavigationEvent()
