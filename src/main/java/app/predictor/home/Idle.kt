/*
 * Screen state that HomeFragment answers by showing PlayMainFragment.
 */
package app.predictor.home

object Idle : Screen()
