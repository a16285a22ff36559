package app.questions.slides;

/**
 * The fragment component is cast to this type to inject GridQuestionFragment.
 */
public interface GridQuestionFragmentInjector {

    void inject(GridQuestionFragment fragment);
}
