package ui.login;

/**
 * The fragment component is cast to this type to inject the LoginLeagueSheet fragment.
 */
public interface LoginLeagueComponentInjector {

    void inject(LoginLeagueSheetFragment loginLeagueSheetFragment);
}
