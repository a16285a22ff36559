package predictions;

import app.predictions.ui.PredictionsFragment;

/**
 * The fragment component is cast to this type to inject PredictionsFragment.
 */
public interface PredictionsFragmentInjector {

    void inject(PredictionsFragment fragment);
}
