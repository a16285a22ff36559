package raceresults;

import race.results.ui.ResultsRaceFragment;

/**
 * The fragment component is cast to this type to inject the ResultsRace fragment.
 */
public interface ResultsRaceFragmentInjector {

    void inject(ResultsRaceFragment resultsRaceFragment);
}
