/*
 * Resolved is a singleton navigation event that reports tab index 0.
 */
package app.predictor

object Resolved: NavigationEvent() {
    override val tabIndex = 0
}
