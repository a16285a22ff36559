package app.predictor.fragment;

/**
 * The fragment component is cast to this type to give a predictor fragment with no Hilt-style
 * base of its own the common members.
 */
public interface PredictorBaseFragmentComponent {

  void injectPredictorBaseFragment(PredictorBaseFragment baseFragment);
}
