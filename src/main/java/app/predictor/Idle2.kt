/*
 * Idle2 is a stateless singleton NavigationEvent without fields or overrides.
 */
package app.predictor

object Idle2: NavigationEvent()
