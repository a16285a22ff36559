package confirmation;

import app.predictions.confirm.ConfirmPredictionsFragment;

/**
 * The fragment component is cast to this type to inject ConfirmPredictionsFragment.
 */
public interface ConfirmPredictionsFragmentInjector {

    void inject(ConfirmPredictionsFragment fragment);
}
