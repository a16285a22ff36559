package com.cysanix.isg.predictor.ui.leagues.main;

import leagues.LeaguesMainFragment;

/**
 * The fragment component is cast to this type to inject the LeaguesMain fragment.
 */
public interface LeaguesMainComponentInjector {

    void inject(LeaguesMainFragment leaguesMainFragment);
}
