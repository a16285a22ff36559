/*
 * Started is a singleton NavigationEvent with no fields or overrides.
 */
package app.predictor

object Started: NavigationEvent()
