package app.ui.shareleague;

/**
 * The fragment component is cast to this type to inject the ShareLeague fragment.
 */
public interface ShareLeagueComponentInjector {

    void inject(ShareLeagueFragment shareLeagueFragment);
}
