/*
 * Reset is a singleton NavigationEvent that holds no data or overrides.
 */
package app.predictor

object Reset: NavigationEvent()
