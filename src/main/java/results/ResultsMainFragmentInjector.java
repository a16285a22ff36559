package results;

import app.results.ResultsMainFragment;

/**
 * The fragment component is cast to this type to inject the ResultsMain fragment.
 */
public interface ResultsMainFragmentInjector {

    void inject(ResultsMainFragment resultsMainFragment);
}
