package com.cysanix.isg.predictor.ui.leagues.league;

import predictor.league.ui.LeagueFragment;

/**
 * The fragment component is cast to this type to inject the League fragment.
 */
public interface LeagueFragmentComponentInjector {

    void inject(LeagueFragment leagueFragment);
}
