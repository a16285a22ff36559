package questions;

/**
 * The fragment component is cast to this type to inject QuestionsFragment.
 */
public interface QuestionsFragmentInjector {

    void inject(QuestionsFragment fragment);
}
