/*
 * Ended is a singleton navigation event that reports tab index 0.
 */
package app.predictor

object Ended: NavigationEvent() {
    override val tabIndex = 0
}
