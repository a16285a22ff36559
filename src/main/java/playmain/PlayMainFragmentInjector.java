package playmain;

/**
 * The fragment component is cast to this type to inject PlayMainFragment.
 */
public interface PlayMainFragmentInjector {

    void inject(PlayMainFragment fragment);
}
