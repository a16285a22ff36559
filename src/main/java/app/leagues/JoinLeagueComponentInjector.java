package app.leagues;

/**
 * The fragment component is cast to this type to inject the JoinLeagueSheet fragment.
 */
public interface JoinLeagueComponentInjector {

    void inject(JoinLeagueSheetFragment joinLeagueSheetFragment);
}
