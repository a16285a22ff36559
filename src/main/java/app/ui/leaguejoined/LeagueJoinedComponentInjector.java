package app.ui.leaguejoined;

/**
 * The fragment component is cast to this type to inject the LeagueJoined fragment.
 */
public interface LeagueJoinedComponentInjector {

    void inject(LeagueJoinedFragment leagueJoinedFragment);
}
