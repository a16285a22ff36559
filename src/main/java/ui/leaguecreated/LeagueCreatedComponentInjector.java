package ui.leaguecreated;

/**
 * The fragment component is cast to this type to inject the LeagueCreated fragment.
 */
public interface LeagueCreatedComponentInjector {

    void inject(LeagueCreatedFragment leagueCreatedFragment);
}
