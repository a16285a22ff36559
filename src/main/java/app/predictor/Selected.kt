/*
 * A navigation event with an index, an optional label and a selected flag that defaults to false.
 */
package app.predictor

class Selected(val index: Int, val label: String?, val selected: Boolean = false) : NavigationEvent()
