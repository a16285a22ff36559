package app.predictor.fragment

/**
 * Fragment shown as a slide; its index is read lazily from the [SLIDE_ARG] argument.
 */
abstract class SlideFragment : PredictorBaseFragment() {
    /**
     * Yields 0 when arguments or the key are absent; cached after first read.
     */
    val slideIndex: Int by lazy { arguments?.getInt(SLIDE_ARG) ?: 0 }

    companion object {
        const val SLIDE_ARG = "SLIDE_ARG"
    }
}
