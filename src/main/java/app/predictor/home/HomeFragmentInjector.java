package app.predictor.home;

/**
 * The fragment component is cast to this type to inject HomeFragment.
 */
public interface HomeFragmentInjector {

    void inject(HomeFragment fragment);
}
