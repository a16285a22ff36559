/*
 * Offline is a singleton NavigationEvent with no data or overrides.
 */
package app.predictor

object Offline : NavigationEvent()
