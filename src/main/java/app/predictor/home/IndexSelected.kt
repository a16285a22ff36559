/*
 * Screen state whose index HomeFragment passes to PredictionsFragment.newInstance.
 */
package app.predictor.home

class IndexSelected(val index: Int) : Screen()
