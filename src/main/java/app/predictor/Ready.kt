/*
 * Ready is a fieldless singleton NavigationEvent with no overrides.
 */
package app.predictor

object Ready: NavigationEvent()
