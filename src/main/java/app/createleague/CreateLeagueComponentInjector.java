package app.createleague;

/**
 * The fragment component is cast to this type to inject the CreateLeague fragment.
 */
public interface CreateLeagueComponentInjector {

    void inject(CreateLeagueFragment createLeagueFragment);
}
