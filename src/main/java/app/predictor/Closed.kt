/*
 * Closed is a singleton navigation event that reports tab index 1.
 */
package app.predictor

object Closed : NavigationEvent() {
    override val tabIndex = 1
}
