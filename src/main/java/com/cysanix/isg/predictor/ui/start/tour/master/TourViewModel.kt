/*
 * Maps a tour page index from 0 to 2 onto the title, subtitle and image resource ids of the
 * repository's slides. Leaving the tour goes to Ended.
 */
package com.cysanix.isg.predictor.ui.start.tour.master

import androidx.lifecycle.ViewModel
import com.cysanix.isg.predictor.data.StartRepository
import app.predictor.Ended
import app.predictor.Navigator

class TourViewModel(
  private val startRepository: StartRepository,
  private val navigator: Navigator
) : ViewModel() {

  // The tour shows slides 1, 2 and 4.
  fun getSlideTitle(index: Int): Int = when(index) {
    // All three getters share this index-to-slide mapping, so a change must be made in each. Any
    // index outside 0..2 throws UnsupportedOperationException.
    0 -> startRepository.slide1.title
    1 -> startRepository.slide2.title
    2 -> startRepository.slide4.title
    else -> throw UnsupportedOperationException()
  }

  fun getSlideSubtitle(index: Int): Int = when(index) {
    0 -> startRepository.slide1.subtitle
    1 -> startRepository.slide2.subtitle
    2 -> startRepository.slide4.subtitle
    else -> throw UnsupportedOperationException()
  }

  fun getSlideImage(index: Int): Int = when(index) {
    0 -> startRepository.slide1.image
    1 -> startRepository.slide2.image
    2 -> startRepository.slide4.image
    else -> throw UnsupportedOperationException()
  }

  fun navigateNext() = navigator.navigate(Ended)
}
