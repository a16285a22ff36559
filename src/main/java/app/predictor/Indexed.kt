/*
 * A navigation event that carries one integer index and nothing else.
 */
package app.predictor

class Indexed(val index: Int) : NavigationEvent()
