package app.predictor

import androidx.viewpager.widget.ViewPager

/**
 * attaches to ViewPager and simply overrides onPageSelected
 * instead of default [ViewPager.OnPageChangeListener] which requires onPageSelected, onPageScrolled
 * and onPageScrollStateChanged to be overridden. This reduces boilerplate code
 * [onPageSelected] return index of current page
 */

interface PageChangeListener : ViewPager.OnPageChangeListener {
    /**
     * Empty default so implementers need only override onPageSelected.
     */
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    /**
     * No-op default, kept for the same reason as onPageScrolled.
     */
    override fun onPageScrollStateChanged(state: Int) {}
}
