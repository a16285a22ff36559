package app.evrezo;

/**
 * The fragment component is cast to this type to inject EvreZoFragment.
 */
public interface EvreZoFragmentInjector {

    void inject(EvreZoFragment fragment);
}
