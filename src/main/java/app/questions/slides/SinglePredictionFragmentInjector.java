package app.questions.slides;

/**
 * The fragment component is cast to this type to inject SinglePredictionFragment.
 */
public interface SinglePredictionFragmentInjector {

    void inject(SinglePredictionFragment fragment);
}
