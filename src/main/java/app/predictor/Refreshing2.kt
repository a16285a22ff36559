/*
 * Refreshing2 is a singleton navigation event that reports tab index 2.
 */
package app.predictor

object Refreshing2: NavigationEvent() {
    override val tabIndex = 2
}
