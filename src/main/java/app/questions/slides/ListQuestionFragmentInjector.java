package app.questions.slides;

/**
 * The fragment component is cast to this type to inject ListQuestionFragment.
 */
public interface ListQuestionFragmentInjector {

    void inject(ListQuestionFragment fragment);
}
