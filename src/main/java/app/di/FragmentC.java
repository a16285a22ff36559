/*
 * Declares the fragment component as an abstract class whose subclass supplies one injectX method
 * per fragment type, and fragments reach those methods in two ways. Bases that know FragmentC cast
 * the component to it and call an injectX method by name, as BaseFragment and
 * JoinLeagueBaseFragment do. Other fragments cast it to a one-fragment injector interface and call
 * inject, and the final overrides here forward that call to the matching injectX. A new fragment
 * needs its injectX method and, if it goes through an interface, an override that forwards to it.
 */
package app.di;

import app.createleague.CreateLeagueFragment;
import app.evrezo.EvreZoFragment;
import app.leagues.JoinLeagueSheetFragment;
import app.predictions.confirm.ConfirmPredictionsFragment;
import app.predictions.ui.PredictionsFragment;
import app.predictor.fragment.PredictorBaseFragment;
import app.predictor.fragment.PredictorBaseFragmentComponent;
import app.predictor.home.HomeFragment;
import app.questions.slides.GridQuestionFragment;
import app.questions.slides.ListQuestionFragment;
import app.questions.slides.MultiPredictionsFragment;
import app.questions.slides.SinglePredictionFragment;
import app.results.ResultsMainFragment;
import app.tour.TourFragment;
import app.ui.language.LanguageOnboardingFragment;
import app.ui.language.LanguageSettingsFragment;
import app.ui.leaguejoined.LeagueJoinedFragment;
import app.ui.settings.SettingsDialogFragment;
import app.ui.shareleague.ShareLeagueFragment;
import app.ui.welcome.DetailsFragment;
import app.predictor.home.HomeFragmentInjector;
import app.evrezo.EvreZoFragmentInjector;
import app.questions.slides.GridQuestionFragmentInjector;
import app.questions.slides.ListQuestionFragmentInjector;
import app.questions.slides.MultiPredictionsFragmentInjector;
import app.questions.slides.SinglePredictionFragmentInjector;
import confirmation.ConfirmPredictionsFragmentInjector;
import leagues.LeaguesMainFragment;
import playmain.PlayMainFragment;
import playmain.PlayMainFragmentInjector;
import predictions.PredictionsFragmentInjector;
import predictor.league.ui.LeagueFragment;
import questions.QuestionsFragment;
import questions.QuestionsFragmentInjector;
import race.results.ui.ResultsRaceFragment;
import raceresults.ResultsRaceFragmentInjector;
import results.ResultsMainFragmentInjector;
import tour.TourComponent;
import ui.leaguecreated.LeagueCreatedFragment;
import ui.login.LoginLeagueSheetFragment;
import welcome.WelcomeComponent;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * A fragment's component: the view model factory of its screen and the member injectors; the
 * injector interfaces the fragment bases cast it to call through to them.
 */
public abstract class FragmentC implements FragmentComponent, GeneratedComponent,
    DefaultViewModelFactories.FragmentEntryPoint, PredictorBaseFragmentComponent,
    ConfirmPredictionsFragmentInjector, PlayMainFragmentInjector, QuestionsFragmentInjector,
    PredictionsFragmentInjector, ResultsMainFragmentInjector, ResultsRaceFragmentInjector,
    TourComponent, WelcomeComponent, HomeFragmentInjector, EvreZoFragmentInjector,
    GridQuestionFragmentInjector, ListQuestionFragmentInjector, MultiPredictionsFragmentInjector,
    SinglePredictionFragmentInjector {

  /**
   * Of the 26 injectX methods, 12 have no inject override in this class forwarding to them: this
   * one and the league, sharing, language, settings, login, create-league and
   * PredictorBaseFragment ones. They are reached only by name.
   */
  public abstract void injectLeaguesMainFragment(LeaguesMainFragment leaguesMainFragment);
  public abstract void injectGridQuestionFragment(GridQuestionFragment gridQuestionFragment);
  public abstract void injectDetailsFragment(DetailsFragment detailsFragment);
  public abstract void injectTourFragment(TourFragment tourFragment);
  public abstract void injectLeagueJoinedFragment(LeagueJoinedFragment leagueJoinedFragment);
  /**
   * HomeFragment is injected through HomeFragmentInjector: inject(HomeFragment) below forwards
   * here.
   */
  public abstract void injectHomeFragment(HomeFragment homeFragment);
  public abstract void injectShareLeagueFragment(ShareLeagueFragment shareLeagueFragment);
  public abstract void injectLanguageSettingsFragment(LanguageSettingsFragment languageSettingsFragment);
  public abstract void injectQuestionsFragment(QuestionsFragment questionsFragment);
  public abstract void injectResultsMainFragment(ResultsMainFragment resultsMainFragment);
  public abstract void injectPredictionsFragment(PredictionsFragment predictionsFragment);
  public abstract void injectSinglePredictionFragment(SinglePredictionFragment singlePredictionFragment);
  public abstract void injectResultsRaceFragment(ResultsRaceFragment resultsRaceFragment);
  /**
   * BaseFragment.inject calls this, and its injected flag limits it to the first onAttach of each
   * fragment instance.
   */
  public abstract void injectCreateLeagueFragment(CreateLeagueFragment createLeagueFragment);
  public abstract void injectSettingsDialogFragment(SettingsDialogFragment dialogFragment);
  public abstract void injectLoginLeagueSheetFragment(LoginLeagueSheetFragment loginSheet);
  public abstract void injectListQuestionFragment(ListQuestionFragment listQuestionFragment);
  public abstract void injectEvreZoFragment(EvreZoFragment evreZoFragment);
  /**
   * JoinLeagueBaseFragment.inject calls this, guarded by its own injected flag in the same way.
   */
  public abstract void injectJoinLeagueSheetFragment(JoinLeagueSheetFragment joinLeagueSheetFragment);
  public abstract void injectLeagueFragment(LeagueFragment leagueFragment);
  public abstract void injectLeagueCreatedFragment(LeagueCreatedFragment leagueCreatedFragment);
  public abstract void injectPlayMainFragment(PlayMainFragment playMainFragment);
  public abstract void injectLanguageOnboardingFragment(LanguageOnboardingFragment languageOnboardingFragment);
  public abstract void injectConfirmPredictionsFragment(ConfirmPredictionsFragment confirmPredictionsFragment);
  public abstract void injectMultiPredictionsFragment(MultiPredictionsFragment multiPredictionsFragment);
  /**
   * Takes the base type PredictorBaseFragment, so any subclass instance can be passed, but only
   * the members declared for that base are set.
   */
  public abstract void injectPredictorBaseFragment(PredictorBaseFragment baseFragment);

  /**
   * Each override is final and only forwards, so a fragment's injection changes only through its
   * injectX method. The 14 overloads differ by parameter type alone, and the caller's static type
   * picks one.
   */
  @Override
  public final void inject(ConfirmPredictionsFragment confirmPredictionsFragment) {
    injectConfirmPredictionsFragment(confirmPredictionsFragment);
  }

  @Override
  public final void inject(PlayMainFragment playMainFragment) {
    injectPlayMainFragment(playMainFragment);
  }

  @Override
  public final void inject(QuestionsFragment questionsFragment) {
    injectQuestionsFragment(questionsFragment);
  }

  /**
   * PredictionsFragment here is the app.predictions.ui type, matching the parameter of
   * injectPredictionsFragment.
   */
  @Override
  public final void inject(PredictionsFragment predictionsFragment) {
    injectPredictionsFragment(predictionsFragment);
  }

  @Override
  public final void inject(ResultsMainFragment resultsMainFragment) {
    injectResultsMainFragment(resultsMainFragment);
  }

  /**
   * ResultsRaceFragment comes from race.results.ui, while its injector interface comes from
   * raceresults.
   */
  @Override
  public final void inject(ResultsRaceFragment resultsRaceFragment) {
    injectResultsRaceFragment(resultsRaceFragment);
  }

  /**
   * The overridden inject(TourFragment) and inject(DetailsFragment) come from supertypes of this
   * class, so they forward to injectTourFragment and injectDetailsFragment like the rest.
   */
  @Override
  public final void inject(TourFragment tourFragment) {
    injectTourFragment(tourFragment);
  }

  @Override
  public final void inject(DetailsFragment detailsFragment) {
    injectDetailsFragment(detailsFragment);
  }

  @Override
  public final void inject(HomeFragment homeFragment) {
    injectHomeFragment(homeFragment);
  }

  /**
   * EvreZoFragment reaches injectEvreZoFragment only through this override, via
   * EvreZoFragmentInjector.
   */
  @Override
  public final void inject(EvreZoFragment evreZoFragment) {
    injectEvreZoFragment(evreZoFragment);
  }

  @Override
  public final void inject(GridQuestionFragment gridQuestionFragment) {
    injectGridQuestionFragment(gridQuestionFragment);
  }

  @Override
  public final void inject(ListQuestionFragment listQuestionFragment) {
    injectListQuestionFragment(listQuestionFragment);
  }

  @Override
  public final void inject(MultiPredictionsFragment multiPredictionsFragment) {
    injectMultiPredictionsFragment(multiPredictionsFragment);
  }

  /**
   * The last of the 14 forwarding overrides. A fragment with an injectX method but no override
   * here cannot be injected through an interface's inject.
   */
  @Override
  public final void inject(SinglePredictionFragment singlePredictionFragment) {
    injectSinglePredictionFragment(singlePredictionFragment);
  }
}
