package app.questions.slides;

/**
 * The fragment component is cast to this type to inject MultiPredictionsFragment.
 */
public interface MultiPredictionsFragmentInjector {

    void inject(MultiPredictionsFragment fragment);
}
