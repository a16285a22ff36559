/*
 * Routes the welcome screen's two choices: go straight to Ended, or open the tour at its first
 * page, TourStep(0).
 */
package com.cysanix.isg.predictor.ui.start.welcome

import androidx.lifecycle.ViewModel
import app.predictor.Ended
import app.predictor.Navigator
import app.predictor.TourStep

class WelcomeViewModel(private val navigator: Navigator) : ViewModel() {

  fun navigateToStart() = navigator.navigate(Ended)
  fun navigateToTour() = navigator.navigate(TourStep(0))
}
