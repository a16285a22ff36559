/*
 * Holds the four onboarding slides, each pairing an illustration with title and subtitle string
 * resources. Each slide is built lazily on first access and then reused.
 */
package com.cysanix.isg.predictor.data

import android.content.Context
import tour.Slide
import com.cysanix.isg.predictor.R

class StartRepository(private val appContext: Context) {

    /**
     * Slides keep resource ids rather than resolved text, so the strings are looked up wherever a
     * slide is shown.
     */
    val slide1: Slide by lazy {
        Slide(
            R.drawable.make_prediction,
            R.string.start_welcome_slide_1_title,
            R.string.start_welcome_slide_1_subtitle
        )
    }

    val slide2: Slide by lazy {
        Slide(
            R.drawable.prizes,
            R.string.start_welcome_slide_2_title,
            R.string.start_welcome_slide_2_subtitle
        )
    }

    val slide3: Slide by lazy {
        Slide(
            R.drawable.mini_leagues,
            R.string.start_welcome_slide_3_title,
            R.string.start_welcome_slide_3_subtitle
        )
    }

    val slide4: Slide by lazy {
        Slide(
            R.drawable.notifications,
            R.string.start_welcome_slide_4_title,
            R.string.start_welcome_slide_4_subtitle
        )
    }
}
