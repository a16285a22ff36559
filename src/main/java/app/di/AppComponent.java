/*
 * Builds the object graph that supplies the app's shared services, screens and view models, in
 * four nested scopes. The root holder keeps one instance of each shared service and creates it on
 * first use. It hands out a retained holder, which hands out one holder per activity; each
 * activity holder hands out one holder per fragment and makes view-model holders on demand. Every
 * holder keeps references to its parents, so objects made lower down read the root's single
 * instances. Each builder needs its required argument before build(), or build() throws.
 */
package app.di;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.cysanix.isg.predictor.App;
import com.cysanix.isg.predictor.data.CdnRepository;
import com.cysanix.isg.predictor.data.LeaguesRepository;
import com.cysanix.isg.predictor.data.MatchCentreRepository;
import com.cysanix.isg.predictor.data.PlayMainRepository;
import com.cysanix.isg.predictor.data.PredictorRepository;
import com.cysanix.isg.predictor.data.StartRepository;
import com.cysanix.isg.predictor.data.api.CdnService;
import com.cysanix.isg.predictor.data.api.LeaguesLiteService;
import com.cysanix.isg.predictor.data.api.MatchCentreService;
import com.cysanix.isg.predictor.data.api.PredictorService;
import com.cysanix.isg.predictor.data.db.IsgDatabase;
import com.cysanix.isg.predictor.data.db.LeaguesDao;
import com.cysanix.isg.predictor.data.map.LeaguesMapper;
import com.cysanix.isg.predictor.data.map.QuestionsMapper;
import com.cysanix.isg.predictor.ui.evrezo.EvreZoViewModel;
import com.cysanix.isg.predictor.ui.home.HomeViewModel;
import com.cysanix.isg.predictor.ui.language.LanguageViewModel;
import com.cysanix.isg.predictor.ui.leagues.league.LeagueViewModel;
import com.cysanix.isg.predictor.ui.leagues.league.share.ShareLeagueViewModel;
import com.cysanix.isg.predictor.ui.leagues.main.LeaguesMainViewModel;
import com.cysanix.isg.predictor.ui.leagues.main.sheets.joined.LeagueJoinedViewModel;
import com.cysanix.isg.predictor.ui.leagues.main.sheets.login.LoginLeagueViewModel;
import com.cysanix.isg.predictor.ui.main.MainActivity;
import com.cysanix.isg.predictor.ui.main.MainActivityInjector;
import com.cysanix.isg.predictor.ui.main.MainViewModel;
import com.cysanix.isg.predictor.ui.main.MainViewModelKeyProvider;
import com.cysanix.isg.predictor.ui.play.confirm.ConfirmPredictionsViewModel;
import com.cysanix.isg.predictor.ui.play.main.PlayMainViewModel;
import com.cysanix.isg.predictor.ui.play.questions.master.QuestionsViewModel;
import com.cysanix.isg.predictor.ui.predictions.PredictionsViewModel;
import com.cysanix.isg.predictor.ui.results.main.ResultsMainViewModel;
import com.cysanix.isg.predictor.ui.results.race.ResultsRaceViewModel;
import com.cysanix.isg.predictor.ui.splash.SplashActivity;
import com.cysanix.isg.predictor.ui.splash.SplashViewModel;
import com.cysanix.isg.predictor.ui.splash.SplashViewModelKeyProvider;
import com.cysanix.isg.predictor.ui.start.OnBoardingActivity;
import com.cysanix.isg.predictor.ui.start.OnBoardingViewModel;
import com.cysanix.isg.predictor.ui.start.OnBoardingViewModelKeyProvider;
import com.cysanix.isg.predictor.ui.start.tour.master.TourViewModel;
import com.cysanix.isg.predictor.ui.start.welcome.WelcomeViewModel;

import app.predictor.AnalyticsTracker;
import app.predictor.AppExecutors;
import app.predictor.AppState;
import app.predictor.AppStorage;
import app.predictor.BridgeMediator;
import app.predictor.ConfirmCaptions;
import app.predictor.OnboardingPrefs;
import app.predictor.PredictorCache;
import app.predictor.ShareHelper;

import app.profile.sync.ProfileRepository;
import app.session.Navigator;
import app.util2.CoroutineDispatchers;
import api.error.AuthRepository;
import league.repo.LeagueRepository;
import localisation.LocaleManager;
import predictor.data.PredictorRepository2;
import tracking.EventBus;
import tracking.ExtendedTracker;

import predictor.di.AppContextModule;
import predictor.di.AppStateModule;
import predictor.di.AuthRepositoryModule;
import predictor.di.CdnServiceModule;
import predictor.di.ClientIdModule;
import predictor.di.CoroutineDispatchersModule;
import predictor.di.DataSourceModule;
import predictor.di.EventBusModule;
import predictor.di.IoSchedulerModule;
import predictor.di.IsgDatabaseModule;
import predictor.di.LeagueModule;
import predictor.di.LeaguesDaoModule;
import predictor.di.LeaguesLiteServiceModule;
import predictor.di.LeaguesMapperModule;
import predictor.di.LocaleModule;
import predictor.di.MatchCentreServiceModule;
import predictor.di.NavigatorModule;
import predictor.di.OnboardingModule;
import predictor.di.PredictorCacheModule;
import predictor.di.PredictorServiceModule;
import predictor.di.PredictorSettingsModule;
import predictor.di.ProfileModule;
import predictor.di.ResourcesModule;
import predictor.di.SharedPreferencesModule;
import predictor.di.TrackerModule;
import predictor.di.UiSchedulerModule;

import app.predictions.confirm.ConfirmPredictionsFragment;
import app.predictions.confirm.ConfirmPredictionsInjector;
import app.predictions.confirm.ConfirmPredictionsViewModelKeyProvider;
import app.evrezo.EvreZoFragment;
import app.evrezo.EvreZoInjector;
import app.evrezo.EvreZoViewModelKeyProvider;
import app.predictor.home.HomeFragment;
import app.predictor.home.HomeViewModelKeyProvider;
import app.ui.language.LanguageOnboardingFragment;
import app.ui.language.LanguageOnboardingInjector;
import app.ui.language.LanguageSettingsFragment;
import app.ui.language.LanguageSettingsInjector;
import app.ui.language.LanguageViewModelKeyProvider;
import predictor.league.ui.LeagueFragment;
import predictor.league.ui.LeagueFragmentInjector;
import predictor.league.ui.LeagueViewModelKeyProvider;
import leagues.LeaguesMainFragment;
import leagues.LeaguesMainFragmentInjector;
import leagues.LeaguesMainViewModelKeyProvider;
import ui.login.LoginLeagueSheetFragment;
import ui.login.LoginLeagueViewModelKeyProvider;
import playmain.PlayMainFragment;
import playmain.PlayMainInjector;
import playmain.PlayMainViewModelKeyProvider;
import app.predictions.ui.PredictionsFragment;
import app.predictions.ui.PredictionsInjector;
import app.predictions.ui.PredictionsViewModelKeyProvider;
import questions.QuestionsFragment;
import questions.QuestionsViewModelKeyProvider;
import app.results.ResultsMainFragment;
import app.results.ResultsMainInjector;
import app.results.ResultsMainViewModelKeyProvider;
import race.results.ui.ResultsRaceFragment;
import race.results.ui.ResultsRaceInjector;
import race.results.ui.ResultsRaceViewModelKeyProvider;
import app.ui.shareleague.ShareLeagueFragment;
import app.ui.shareleague.ShareLeagueInjector;
import app.ui.shareleague.ShareLeagueViewModelKeyProvider;
import app.tour.TourFragment;
import app.tour.TourViewModelKeyProvider;
import app.ui.welcome.DetailsFragment;
import app.ui.welcome.WelcomeViewModelKeyProvider;
import app.questions.slides.GridQuestionFragment;
import app.questions.slides.GridQuestionInjector;
import app.questions.slides.ListQuestionFragment;
import app.questions.slides.ListQuestionInjector;
import app.questions.slides.MultiPredictionsFragment;
import app.questions.slides.MultiPredictionsInjector;
import app.questions.slides.SinglePredictionFragment;
import app.questions.slides.SinglePredictionInjector;
import app.predictor.fragment.PredictorBaseFragment;
import app.predictor.fragment.PredictorFragmentInjector;
import ui.leaguecreated.LeagueCreatedFragment;
import ui.leaguecreated.LeagueCreatedInjector;
import app.leagues.JoinLeagueSheetFragment;
import app.createleague.CreateLeagueFragment;
import app.ui.settings.SettingsDialogFragment;
import app.ui.settings.SettingsDialogInjector;
import app.ui.leaguejoined.LeagueJoinedFragment;
import app.ui.leaguejoined.LeagueJoinedViewModelKeyProvider;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;
import javax.inject.Provider;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Entry point for the graph: its only member is a static factory for the root builder, and every
 * other type nested here is private and reached through the root that build() returns.
 */
public final class AppComponent {
  /**
   * Returns a new, empty builder each time, so separate callers never share builder state.
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Collects the one required input, the application context module, and turns it into the root
   * holder.
   */
  public static final class AppComponentBuilder {
    /**
     * Stays null until setAppModule(...) is called, and build() checks exactly this field.
     */
    private ApplicationContextModule appModule;

    private AppComponentBuilder() {
    }

    /**
     * Rejects null at once through checkNotNull, so a missing module fails here and not later
     * inside a provider. Calling it again replaces the earlier module.
     */
    public AppComponentBuilder setAppModule(ApplicationContextModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Every call creates a new SingletonCImpl with its own providers, so two build() calls give
     * two separate sets of single instances that share nothing.
     */
    public SingletonC build() {
      // Throws when setAppModule(...) has not been called, before any holder or provider is
      // created.
      Preconditions.checkBuilderRequirement(appModule, ApplicationContextModule.class);
      return new SingletonCImpl(appModule);
    }
  }

  /**
   * Needs no input beyond the root holder. Each build() returns a new retained holder with its own
   * lifecycle provider.
   */
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final SingletonCImpl component;

    private ActivityRetainedCBuilder(SingletonCImpl component) {
      this.component = component;
    }

    /**
     * Not cached: a second build() gives a second, independent retained holder.
     */
    @Override
    public ActivityRetainedC build() {
      return new ActivityRetainedCImpl(component);
    }
  }

  /**
   * activity(activity) must be called before build(). Activities built here share the retained component
   * this builder was created with.
   */
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    /**
     * Root holder that the new activity holder reads its single instances from.
     */
    private final SingletonCImpl component;

    /**
     * Retained holder shared by every activity holder made from this builder.
     */
    private final ActivityRetainedCImpl activityRetainedImpl;

    /**
     * Null until activity(...) supplies it; build() refuses to run while it is still null.
     */
    private Activity activity;

    private ActivityCBuilder(SingletonCImpl component, ActivityRetainedCImpl activityRetainedImpl) {
      this.component = component;
      this.activityRetainedImpl = activityRetainedImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A null activity throws immediately, so it can never reach build().
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityC build() {
      // Throws when activity(...) was skipped.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(component, activityRetainedImpl, activity);
    }
  }

  /**
   * fragment(fragment) must be called before build(). The fragment component links to the activity
   * component that created this builder.
   */
  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    /**
     * Parent references passed unchanged to each fragment holder, so fragments reach the same
     * single instances as their activity.
     */
    private final SingletonCImpl component;

    private final ActivityRetainedCImpl activityRetainedImpl;

    private final ActivityCImpl activityImpl;

    /**
     * Null until fragment(...) is called; build() checks it.
     */
    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl component, ActivityRetainedCImpl activityRetainedImpl,
        ActivityCImpl activityImpl) {
      this.component = component;
      this.activityRetainedImpl = activityRetainedImpl;
      this.activityImpl = activityImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Null input throws here rather than at build().
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentC build() {
      // Throws when fragment(...) was never called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(component, activityRetainedImpl, activityImpl, fragment);
    }
  }

  /**
   * Both savedStateHandle(..) and viewModelLifecycle(..) must be called before build(); the order between the
   * two does not matter.
   */
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final SingletonCImpl component;

    private final ActivityRetainedCImpl activityRetainedImpl;

    /**
     * Set by savedStateHandle(...) and checked in build(); null until then.
     */
    private SavedStateHandle viewModelSavedStateOwner;

    /**
     * Set by viewModelLifecycle(...) and checked in build(); null until then.
     */
    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl component, ActivityRetainedCImpl activityRetainedImpl) {
      this.component = component;
      this.activityRetainedImpl = activityRetainedImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle viewModelSavedStateOwner) {
      // Null throws at once, so build() only sees a value that was really set.
      this.viewModelSavedStateOwner = Preconditions.checkNotNull(viewModelSavedStateOwner);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelC build() {
      // Both checks run before construction, so a half-configured builder never yields a
      // view-model holder.
      Preconditions.checkBuilderRequirement(viewModelSavedStateOwner, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Each build() gives a new ViewModelCImpl, so every view model obtained this way gets its
      // own set of providers.
      return new ViewModelCImpl(component, activityRetainedImpl, viewModelSavedStateOwner, viewModelLifecycle);
    }
  }

  /**
   * The retained component sits between the root and activities. activityComponentBuilder() hands out activity builders
   * bound to this instance, so every activity built from it shares it.
   */
  private static final class ActivityRetainedCImpl extends ActivityRetainedC {
    /**
     * The root holder, forwarded to every activity builder this holder creates.
     */
    private final SingletonCImpl component;

    /**
     * Final alias of this, passed to the builders and providers this holder creates.
     */
    private final ActivityRetainedCImpl self = this;

    /**
     * Assigned in initialize(), which the constructor calls, so it is set before
     * getActivityRetainedLifecycle() can be called.
     */
    private Provider<ActivityRetainedLifecycle> lifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl component) {
      this.component = component;
      initialize();
    }

    private void initialize() {
      // DoubleCheck keeps the first result, so one retained lifecycle object lasts as long as this
      // holder and every caller gets that same object.
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(component, self, 0));
    }

    @SuppressWarnings("unchecked")
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call creates the lifecycle through provider id 0; later calls return the stored
      // one.
      return lifecycleProvider.get();
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // A new builder on each call, but all of them carry self, so every activity built through
      // them sees the same retained holder and lifecycle.
      return new ActivityCBuilder(component, self);
    }

    /**
     * One provider class serves every binding at this level by switching on id. Only id 0 exists
     * here.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl component;

      private final ActivityRetainedCImpl activityRetainedImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl component, ActivityRetainedCImpl activityRetainedImpl,
          int id) {
        this.component = component;
        this.activityRetainedImpl = activityRetainedImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Chooses the binding by the id fixed at construction. Adding a binding needs a new case
        // and a matching id where the provider is created.
        switch (id) {
          case 0:
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Any id without a case fails loudly instead of returning null.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Activity-level holder. It injects activity members, hands out fragment builders and supplies
   * the view-model factory, all through its parent references.
   */
  private static final class ActivityCImpl extends ActivityC {
    private final SingletonCImpl component;

    private final ActivityRetainedCImpl activityRetainedImpl;

    private final ActivityCImpl self = this;

    private ActivityCImpl(SingletonCImpl component,
        ActivityRetainedCImpl activityRetainedImpl, Activity activityParam) {
      this.component = component;
      this.activityRetainedImpl = activityRetainedImpl;

    }

    /**
     * Called for each activity and fragment that needs view models; each call creates a fresh
     * ViewModelCBuilder tied to the shared retained holder.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Pairs the set of allowed view-model keys from h() with a builder, so only the 19 listed
      // view models can be created through this factory. The key set is rebuilt on every call.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(h(), new ViewModelCBuilder(component, activityRetainedImpl));
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Each fragment builder carries self, so its fragment holders use this activity's
      // createTracker() and factory.
      return new FragmentCBuilder(component, activityRetainedImpl, self);
    }

    @Override
    public void injectOnBoardingActivity(OnBoardingActivity onBoardingActivity) {
    }

    /**
     * Sets MainActivity's members through the private helper below.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivityMembers(mainActivity);
    }

    private MainActivity injectMainActivityMembers(MainActivity instance) {
      // The activity gets a new AnalyticsTracker, not a shared one, because createTracker() builds
      // one on every call.
      MainActivityInjector.injectTracker(instance, createTracker());
      return instance;
    }

    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
    }

    /**
     * Not cached: every call builds a new tracker from the app context, the two scheduler modules
     * and the root's single EventBus, ExtendedTracker and AuthRepository.
     * SingletonCImpl.buildNetworkHelper() builds the same type from the same inputs.
     */
    private AnalyticsTracker createTracker() {
      return new AnalyticsTracker(component.appContext(), IoSchedulerModule.provide(), UiSchedulerModule.provide(), component.networkClientProvider.get(), component.interceptorProvider.get(), component.userProvider.get());
    }

    /**
     * Keys of every view model that ViewModelCImpl can build. When a view model is added, it needs
     * a key here, a provider field, an id case and a map entry in ViewModelCImpl.getHiltViewModelMap(). The 19
     * passed to newSetBuilder(...) equals the number of keys added.
     */
    public Set<String> h() {
      return SetBuilder.<String>newSetBuilder(19).add(ConfirmPredictionsViewModelKeyProvider.getKey()).add(EvreZoViewModelKeyProvider.getKey()).add(HomeViewModelKeyProvider.getKey()).add(LanguageViewModelKeyProvider.getKey()).add(LeagueJoinedViewModelKeyProvider.getKey()).add(LeagueViewModelKeyProvider.getKey()).add(LeaguesMainViewModelKeyProvider.getKey()).add(LoginLeagueViewModelKeyProvider.getKey()).add(MainViewModelKeyProvider.getKey()).add(OnBoardingViewModelKeyProvider.getKey()).add(PlayMainViewModelKeyProvider.getKey()).add(PredictionsViewModelKeyProvider.getKey()).add(QuestionsViewModelKeyProvider.getKey()).add(ResultsMainViewModelKeyProvider.getKey()).add(ResultsRaceViewModelKeyProvider.getKey()).add(ShareLeagueViewModelKeyProvider.getKey()).add(SplashViewModelKeyProvider.getKey()).add(TourViewModelKeyProvider.getKey()).add(WelcomeViewModelKeyProvider.getKey()).build();
    }
  }

  /**
   * Fragment-level holder. Each inject method sets a fragment's fields from the root's single
   * instances and from its activity holder.
   */
  private static final class FragmentCImpl extends FragmentC {
    private final SingletonCImpl component;

    private final ActivityRetainedCImpl activityRetainedImpl;

    private final ActivityCImpl activityImpl;

    private final FragmentCImpl self = this;

    private FragmentCImpl(SingletonCImpl component,
        ActivityRetainedCImpl activityRetainedImpl, ActivityCImpl activityImpl,
        Fragment fragmentParam) {
      this.component = component;
      this.activityRetainedImpl = activityRetainedImpl;
      this.activityImpl = activityImpl;

    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity holder, so fragments and their activity use the same view-model
      // key set and the same retained holder.
      return activityImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectLeaguesMainFragment(LeaguesMainFragment leaguesMainFragment) {
      injectLeaguesMainFragmentMembers(leaguesMainFragment);
    }

    @Override
    public void injectGridQuestionFragment(GridQuestionFragment gridQuestionFragment) {
      injectGridQuestionFragmentMembers(gridQuestionFragment);
    }

    @Override
    public void injectDetailsFragment(DetailsFragment detailsFragment) {
      injectDetailsFragmentMembers(detailsFragment);
    }

    @Override
    public void injectTourFragment(TourFragment tourFragment) {
      injectTourFragmentMembers(tourFragment);
    }

    @Override
    public void injectLeagueJoinedFragment(LeagueJoinedFragment leagueJoinedFragment) {
    }

    @Override
    public void injectHomeFragment(HomeFragment homeFragment) {
      injectHomeFragmentMembers(homeFragment);
    }

    @Override
    public void injectShareLeagueFragment(ShareLeagueFragment shareLeagueFragment) {
      injectShareLeagueFragmentMembers(shareLeagueFragment);
    }

    @Override
    public void injectLanguageSettingsFragment(LanguageSettingsFragment languageSettingsFragment) {
      injectLanguageSettingsFragmentMembers(languageSettingsFragment);
    }

    @Override
    public void injectQuestionsFragment(QuestionsFragment questionsFragment) {
      injectQuestionsFragmentMembers(questionsFragment);
    }

    @Override
    public void injectResultsMainFragment(ResultsMainFragment resultsMainFragment) {
      injectResultsMainFragmentMembers(resultsMainFragment);
    }

    @Override
    public void injectPredictionsFragment(PredictionsFragment predictionsFragment) {
      injectPredictionsFragmentMembers(predictionsFragment);
    }

    @Override
    public void injectSinglePredictionFragment(SinglePredictionFragment singlePredictionFragment) {
      injectSinglePredictionFragmentMembers(singlePredictionFragment);
    }

    @Override
    public void injectResultsRaceFragment(ResultsRaceFragment resultsRaceFragment) {
      injectResultsRaceFragmentMembers(resultsRaceFragment);
    }

    @Override
    public void injectCreateLeagueFragment(CreateLeagueFragment createLeagueFragment) {
    }

    @Override
    public void injectSettingsDialogFragment(SettingsDialogFragment dialogFragment) {
      injectSettingsDialogFragmentMembers(dialogFragment);
    }

    @Override
    public void injectLoginLeagueSheetFragment(LoginLeagueSheetFragment loginSheet) {
    }

    @Override
    public void injectListQuestionFragment(ListQuestionFragment listQuestionFragment) {
      injectListQuestionFragmentMembers(listQuestionFragment);
    }

    @Override
    public void injectEvreZoFragment(EvreZoFragment evreZoFragment) {
      injectEvreZoFragmentMembers(evreZoFragment);
    }

    @Override
    public void injectJoinLeagueSheetFragment(JoinLeagueSheetFragment joinLeagueSheetFragment) {
    }

    @Override
    public void injectLeagueFragment(LeagueFragment leagueFragment) {
      injectLeagueFragmentMembers(leagueFragment);
    }

    @Override
    public void injectLeagueCreatedFragment(LeagueCreatedFragment leagueCreatedFragment) {
      injectLeagueCreatedFragmentMembers(leagueCreatedFragment);
    }

    @Override
    public void injectPlayMainFragment(PlayMainFragment playMainFragment) {
      injectPlayMainFragmentMembers(playMainFragment);
    }

    @Override
    public void injectLanguageOnboardingFragment(LanguageOnboardingFragment languageOnboardingFragment) {
      injectLanguageOnboardingFragmentMembers(languageOnboardingFragment);
    }

    @Override
    public void injectConfirmPredictionsFragment(ConfirmPredictionsFragment confirmPredictionsFragment) {
      injectConfirmPredictionsFragmentMembers(confirmPredictionsFragment);
    }

    @Override
    public void injectMultiPredictionsFragment(MultiPredictionsFragment multiPredictionsFragment) {
      injectMultiPredictionsFragmentMembers(multiPredictionsFragment);
    }

    @Override
    public void injectPredictorBaseFragment(PredictorBaseFragment baseFragment) {
      injectPredictorBaseFragmentMembers(baseFragment);
    }

    /**
     * Sets the common fields first, AppState and a tracker, then the ones only this fragment type
     * has.
     */
    private LeaguesMainFragment injectLeaguesMainFragmentMembers(LeaguesMainFragment instance) {
      // get() on a DoubleCheck provider returns the same AppState to every fragment, so state
      // changes made by one are seen by the others.
      PredictorFragmentInjector.injectAppState(instance, component.appStateProvider.get());
      // A new tracker per fragment instance, from the activity holder.
      PredictorFragmentInjector.injectTracker(instance, activityImpl.createTracker());
      // The value injected here is the single AppExecutors instance (root provider id 6), shared
      // by every fragment that takes one.
      LeaguesMainFragmentInjector.injectAppExecutors(instance, component.eventBusProvider.get());
      return instance;
    }

    /**
     * Same order as the other helpers: common fields, then the AppExecutors specific to this type.
     */
    private GridQuestionFragment injectGridQuestionFragmentMembers(GridQuestionFragment instance) {
      PredictorFragmentInjector.injectAppState(instance, component.appStateProvider.get());
      PredictorFragmentInjector.injectTracker(instance, activityImpl.createTracker());
      GridQuestionInjector.injectAppExecutors(instance, component.eventBusProvider.get());
      return instance;
    }

    /**
     * Only the two common fields; this fragment type takes nothing else.
     */
    private DetailsFragment injectDetailsFragmentMembers(DetailsFragment instance) {
      PredictorFragmentInjector.injectAppState(instance, component.appStateProvider.get());
      PredictorFragmentInjector.injectTracker(instance, activityImpl.createTracker());
      return instance;
    }

    private TourFragment injectTourFragmentMembers(TourFragment instance) {
      PredictorFragmentInjector.injectAppState(instance, component.appStateProvider.get());
      PredictorFragmentInjector.injectTracker(instance, activityImpl.createTracker());
      return instance;
    }

    private HomeFragment injectHomeFragmentMembers(HomeFragment instance) {
      PredictorFragmentInjector.injectAppState(instance, component.appStateProvider.get());
      PredictorFragmentInjector.injectTracker(instance, activityImpl.createTracker());
      return instance;
    }

    /**
     * Receives only the single ShareHelper and none of the common AppState or tracker fields.
     */
    private ShareLeagueFragment injectShareLeagueFragmentMembers(ShareLeagueFragment instance) {
      ShareLeagueInjector.injectShareHelper(instance, component.sessionProvider.get());
      return instance;
    }

    private LanguageSettingsFragment injectLanguageSettingsFragmentMembers(LanguageSettingsFragment instance) {
      PredictorFragmentInjector.injectAppState(instance, component.appStateProvider.get());
      PredictorFragmentInjector.injectTracker(instance, activityImpl.createTracker());
      LanguageSettingsInjector.injectAppExecutors(instance, component.eventBusProvider.get());
      return instance;
    }

    private QuestionsFragment injectQuestionsFragmentMembers(QuestionsFragment instance) {
      PredictorFragmentInjector.injectAppState(instance, component.appStateProvider.get());
      PredictorFragmentInjector.injectTracker(instance, activityImpl.createTracker());
      return instance;
    }

    private ResultsMainFragment injectResultsMainFragmentMembers(ResultsMainFragment instance) {
      PredictorFragmentInjector.injectAppState(instance, component.appStateProvider.get());
      PredictorFragmentInjector.injectTracker(instance, activityImpl.createTracker());
      ResultsMainInjector.injectAppExecutors(instance, component.eventBusProvider.get());
      return instance;
    }

    /**
     * Gets both the shared AppExecutors and the shared ShareHelper after the common fields.
     */
    private PredictionsFragment injectPredictionsFragmentMembers(PredictionsFragment instance) {
      PredictorFragmentInjector.injectAppState(instance, component.appStateProvider.get());
      PredictorFragmentInjector.injectTracker(instance, activityImpl.createTracker());
      PredictionsInjector.injectAppExecutors(instance, component.eventBusProvider.get());
      PredictionsInjector.injectShareHelper(instance, component.sessionProvider.get());
      return instance;
    }

    private SinglePredictionFragment injectSinglePredictionFragmentMembers(SinglePredictionFragment instance) {
      PredictorFragmentInjector.injectAppState(instance, component.appStateProvider.get());
      PredictorFragmentInjector.injectTracker(instance, activityImpl.createTracker());
      SinglePredictionInjector.injectAppExecutors(instance, component.eventBusProvider.get());
      return instance;
    }

    private ResultsRaceFragment injectResultsRaceFragmentMembers(ResultsRaceFragment instance) {
      PredictorFragmentInjector.injectAppState(instance, component.appStateProvider.get());
      PredictorFragmentInjector.injectTracker(instance, activityImpl.createTracker());
      ResultsRaceInjector.injectAppExecutors(instance, component.eventBusProvider.get());
      return instance;
    }

    /**
     * Besides the common fields it receives the single AppStorage, the same instance most view
     * models are built with.
     */
    private SettingsDialogFragment injectSettingsDialogFragmentMembers(SettingsDialogFragment instance) {
      PredictorFragmentInjector.injectAppState(instance, component.appStateProvider.get());
      PredictorFragmentInjector.injectTracker(instance, activityImpl.createTracker());
      SettingsDialogInjector.injectStorage(instance, component.storageProvider.get());
      return instance;
    }

    private ListQuestionFragment injectListQuestionFragmentMembers(ListQuestionFragment instance) {
      PredictorFragmentInjector.injectAppState(instance, component.appStateProvider.get());
      PredictorFragmentInjector.injectTracker(instance, activityImpl.createTracker());
      ListQuestionInjector.injectAppExecutors(instance, component.eventBusProvider.get());
      return instance;
    }

    private EvreZoFragment injectEvreZoFragmentMembers(EvreZoFragment instance) {
      PredictorFragmentInjector.injectAppState(instance, component.appStateProvider.get());
      PredictorFragmentInjector.injectTracker(instance, activityImpl.createTracker());
      EvreZoInjector.injectAppExecutors(instance, component.eventBusProvider.get());
      return instance;
    }

    private LeagueFragment injectLeagueFragmentMembers(LeagueFragment instance) {
      PredictorFragmentInjector.injectAppState(instance, component.appStateProvider.get());
      PredictorFragmentInjector.injectTracker(instance, activityImpl.createTracker());
      LeagueFragmentInjector.injectAppExecutors(instance, component.eventBusProvider.get());
      return instance;
    }

    /**
     * Like ShareLeagueFragment, it receives only the ShareHelper.
     */
    private LeagueCreatedFragment injectLeagueCreatedFragmentMembers(LeagueCreatedFragment instance) {
      LeagueCreatedInjector.injectShareHelper(instance, component.sessionProvider.get());
      return instance;
    }

    /**
     * The ShareHelper is set before AppExecutors; both are single instances, so the order changes
     * no values.
     */
    private PlayMainFragment injectPlayMainFragmentMembers(PlayMainFragment instance) {
      PredictorFragmentInjector.injectAppState(instance, component.appStateProvider.get());
      PredictorFragmentInjector.injectTracker(instance, activityImpl.createTracker());
      PlayMainInjector.injectShareHelper(instance, component.sessionProvider.get());
      PlayMainInjector.injectAppExecutors(instance, component.eventBusProvider.get());
      return instance;
    }

    private LanguageOnboardingFragment injectLanguageOnboardingFragmentMembers(LanguageOnboardingFragment instance) {
      PredictorFragmentInjector.injectAppState(instance, component.appStateProvider.get());
      PredictorFragmentInjector.injectTracker(instance, activityImpl.createTracker());
      LanguageOnboardingInjector.injectAppExecutors(instance, component.eventBusProvider.get());
      return instance;
    }

    /**
     * Common fields plus the shared ShareHelper.
     */
    private ConfirmPredictionsFragment injectConfirmPredictionsFragmentMembers(ConfirmPredictionsFragment instance) {
      PredictorFragmentInjector.injectAppState(instance, component.appStateProvider.get());
      PredictorFragmentInjector.injectTracker(instance, activityImpl.createTracker());
      ConfirmPredictionsInjector.injectShareHelper(instance, component.sessionProvider.get());
      return instance;
    }

    private MultiPredictionsFragment injectMultiPredictionsFragmentMembers(MultiPredictionsFragment instance) {
      PredictorFragmentInjector.injectAppState(instance, component.appStateProvider.get());
      PredictorFragmentInjector.injectTracker(instance, activityImpl.createTracker());
      MultiPredictionsInjector.injectAppExecutors(instance, component.eventBusProvider.get());
      return instance;
    }

    /**
     * Sets the two common fields; the other helpers in this class set these same two fields with
     * the same calls.
     */
    private PredictorBaseFragment injectPredictorBaseFragmentMembers(PredictorBaseFragment instance) {
      PredictorFragmentInjector.injectAppState(instance, component.appStateProvider.get());
      PredictorFragmentInjector.injectTracker(instance, activityImpl.createTracker());
      return instance;
    }
  }

  /**
   * Builds view models on request. Its providers read the root's single instances and build fresh
   * repositories and helpers for each view model.
   */
  private static final class ViewModelCImpl extends ViewModelC {
    private final SingletonCImpl component;

    private final ActivityRetainedCImpl activityRetainedImpl;

    private final ViewModelCImpl self = this;

    /**
     * None of these providers is wrapped in DoubleCheck, so every get() constructs a new view
     * model and its new repositories.
     */
    private Provider<ConfirmPredictionsViewModel> confirmPredictionsViewModelProvider;

    private Provider<EvreZoViewModel> evreZoViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<LanguageViewModel> languageViewModelProvider;

    private Provider<LeagueJoinedViewModel> leagueJoinedViewModelProvider;

    private Provider<LeagueViewModel> leagueViewModelProvider;

    private Provider<LeaguesMainViewModel> leaguesMainViewModelProvider;

    private Provider<LoginLeagueViewModel> loginLeagueViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<OnBoardingViewModel> onBoardingViewModelProvider;

    private Provider<PlayMainViewModel> playMainViewModelProvider;

    private Provider<PredictionsViewModel> predictionsViewModelProvider;

    private Provider<QuestionsViewModel> questionsViewModelProvider;

    private Provider<ResultsMainViewModel> resultsMainViewModelProvider;

    private Provider<ResultsRaceViewModel> resultsRaceViewModelProvider;

    private Provider<ShareLeagueViewModel> shareLeagueViewModelProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private Provider<TourViewModel> tourViewModelProvider;

    private Provider<WelcomeViewModel> welcomeViewModelProvider;

    private ViewModelCImpl(SingletonCImpl component,
        ActivityRetainedCImpl activityRetainedImpl, SavedStateHandle viewModelSavedStateOwnerParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.component = component;
      this.activityRetainedImpl = activityRetainedImpl;

      // Runs while the holder is being constructed, so every provider field is set before
      // getHiltViewModelMap() can be called.
      initialize(viewModelSavedStateOwnerParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle viewModelSavedStateOwnerParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Each id here must match the case of the same number in SwitchingProvider.get(); ids 0 to
      // 18 follow the same order as the keys in ActivityCImpl.h().
      this.confirmPredictionsViewModelProvider = new SwitchingProvider<>(component, activityRetainedImpl, self, 0 );
      this.evreZoViewModelProvider = new SwitchingProvider<>(component, activityRetainedImpl, self, 1 );
      this.homeViewModelProvider = new SwitchingProvider<>(component, activityRetainedImpl, self, 2 );
      this.languageViewModelProvider = new SwitchingProvider<>(component, activityRetainedImpl, self, 3 );
      this.leagueJoinedViewModelProvider = new SwitchingProvider<>(component, activityRetainedImpl, self, 4 );
      this.leagueViewModelProvider = new SwitchingProvider<>(component, activityRetainedImpl, self, 5 );
      this.leaguesMainViewModelProvider = new SwitchingProvider<>(component, activityRetainedImpl, self, 6 );
      this.loginLeagueViewModelProvider = new SwitchingProvider<>(component, activityRetainedImpl, self, 7 );
      this.mainViewModelProvider = new SwitchingProvider<>(component, activityRetainedImpl, self, 8 );
      this.onBoardingViewModelProvider = new SwitchingProvider<>(component, activityRetainedImpl, self, 9 );
      this.playMainViewModelProvider = new SwitchingProvider<>(component, activityRetainedImpl, self, 10 );
      this.predictionsViewModelProvider = new SwitchingProvider<>(component, activityRetainedImpl, self, 11 );
      this.questionsViewModelProvider = new SwitchingProvider<>(component, activityRetainedImpl, self, 12 );
      this.resultsMainViewModelProvider = new SwitchingProvider<>(component, activityRetainedImpl, self, 13 );
      this.resultsRaceViewModelProvider = new SwitchingProvider<>(component, activityRetainedImpl, self, 14 );
      this.shareLeagueViewModelProvider = new SwitchingProvider<>(component, activityRetainedImpl, self, 15 );
      this.splashViewModelProvider = new SwitchingProvider<>(component, activityRetainedImpl, self, 16 );
      this.tourViewModelProvider = new SwitchingProvider<>(component, activityRetainedImpl, self, 17 );
      this.welcomeViewModelProvider = new SwitchingProvider<>(component, activityRetainedImpl, self, 18 );
    }

    /**
     * Maps each view model's fully qualified class name to its provider. The keys are string
     * literals, so renaming or moving a view model class means editing its key here by hand. The
     * 19 given to newMapBuilder(...) equals the number of entries. The raw casts widen each typed provider to
     * Provider<ViewModel>.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Each string must be the exact class name the factory looks up, and each provider must be
      // the one whose id builds that class, or the wrong view model comes back.
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(19).put("com.cysanix.isg.predictor.ui.play.confirm.ConfirmPredictionsViewModel", (Provider) confirmPredictionsViewModelProvider).put("com.cysanix.isg.predictor.ui.evrezo.EvreZoViewModel", (Provider) evreZoViewModelProvider).put("com.cysanix.isg.predictor.ui.home.HomeViewModel", (Provider) homeViewModelProvider).put("com.cysanix.isg.predictor.ui.language.LanguageViewModel", (Provider) languageViewModelProvider).put("com.cysanix.isg.predictor.ui.leagues.main.sheets.joined.LeagueJoinedViewModel", (Provider) leagueJoinedViewModelProvider).put("com.cysanix.isg.predictor.ui.leagues.league.LeagueViewModel", (Provider) leagueViewModelProvider).put("com.cysanix.isg.predictor.ui.leagues.main.LeaguesMainViewModel", (Provider) leaguesMainViewModelProvider).put("com.cysanix.isg.predictor.ui.leagues.main.sheets.login.LoginLeagueViewModel", (Provider) loginLeagueViewModelProvider).put("com.cysanix.isg.predictor.ui.main.MainViewModel", (Provider) mainViewModelProvider).put("com.cysanix.isg.predictor.ui.start.OnBoardingViewModel", (Provider) onBoardingViewModelProvider).put("com.cysanix.isg.predictor.ui.play.main.PlayMainViewModel", (Provider) playMainViewModelProvider).put("com.cysanix.isg.predictor.ui.predictions.PredictionsViewModel", (Provider) predictionsViewModelProvider).put("com.cysanix.isg.predictor.ui.play.questions.master.QuestionsViewModel", (Provider) questionsViewModelProvider).put("com.cysanix.isg.predictor.ui.results.main.ResultsMainViewModel", (Provider) resultsMainViewModelProvider).put("com.cysanix.isg.predictor.ui.results.race.ResultsRaceViewModel", (Provider) resultsRaceViewModelProvider).put("com.cysanix.isg.predictor.ui.leagues.league.share.ShareLeagueViewModel", (Provider) shareLeagueViewModelProvider).put("com.cysanix.isg.predictor.ui.splash.SplashViewModel", (Provider) splashViewModelProvider).put("com.cysanix.isg.predictor.ui.start.tour.master.TourViewModel", (Provider) tourViewModelProvider).put("com.cysanix.isg.predictor.ui.start.welcome.WelcomeViewModel", (Provider) welcomeViewModelProvider).build();
    }

    /**
     * One provider class for every view model in this holder, picking the constructor by id.
     */
    @SuppressWarnings("unchecked")
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl component;

      private final ActivityRetainedCImpl activityRetainedImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl component, ActivityRetainedCImpl activityRetainedImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.component = component;
        this.activityRetainedImpl = activityRetainedImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The ids are fixed when initialize() runs. The comment after each case names the class
        // that case builds.
        switch (id) {
          case 0: // com.cysanix.isg.predictor.ui.play.confirm.ConfirmPredictionsViewModel 
          // Mixes single instances from the root with a new BridgeMediator from createHelper().
          // The CoroutineDispatchers single instance goes in the position taken from
          // trackerProvider.
          return (T) new ConfirmPredictionsViewModel(component.storageProvider.get(), component.userProvider.get(), component.scheduleProvider.get(), component.dataProvider.get(), viewModelCImpl.createHelper(), component.trackerProvider.get(), IoSchedulerModule.provide(), UiSchedulerModule.provide());

          case 1: // com.cysanix.isg.predictor.ui.evrezo.EvreZoViewModel 
          // Also gets its own BridgeMediator, plus the shared AppStorage and CoroutineDispatchers.
          return (T) new EvreZoViewModel(viewModelCImpl.createHelper(), component.storageProvider.get(), component.trackerProvider.get());

          case 2: // com.cysanix.isg.predictor.ui.home.HomeViewModel 
          // Uses the shared MatchCentreRepository, which is created together with its
          // MatchCentreService on first use.
          return (T) new HomeViewModel(component.matchCentreRepositoryProvider.get(), IoSchedulerModule.provide(), UiSchedulerModule.provide());

          case 3: // com.cysanix.isg.predictor.ui.language.LanguageViewModel 
          // All three arguments are root single instances: LocaleManager, OnboardingPrefs and
          // AppStorage.
          return (T) new LanguageViewModel(component.localeProvider.get(), component.languageProvider.get(), component.storageProvider.get());

          case 4: // com.cysanix.isg.predictor.ui.leagues.main.sheets.joined.LeagueJoinedViewModel 
          // No constructor arguments, so it needs nothing from any holder.
          return (T) new LeagueJoinedViewModel();

          case 5: // com.cysanix.isg.predictor.ui.leagues.league.LeagueViewModel 
          // Gets a new LeaguesRepository and a new LeaguesMapper, so two LeagueViewModel instances
          // never share repository state.
          return (T) new LeagueViewModel(viewModelCImpl.createLeaguesRepository(), component.provideLeaguesMapper(), component.storageProvider.get(), IoSchedulerModule.provide(), UiSchedulerModule.provide());

          case 6: // com.cysanix.isg.predictor.ui.leagues.main.LeaguesMainViewModel 
          // Like case 5 it builds its own repository and mapper, and also a new AnalyticsTracker
          // through buildNetworkHelper().
          return (T) new LeaguesMainViewModel(viewModelCImpl.createLeaguesRepository(), component.storageProvider.get(), component.buildNetworkHelper(), component.provideLeaguesMapper(), IoSchedulerModule.provide(), UiSchedulerModule.provide());

          case 7: // com.cysanix.isg.predictor.ui.leagues.main.sheets.login.LoginLeagueViewModel 
          return (T) new LoginLeagueViewModel(component.storageProvider.get());

          case 8: // com.cysanix.isg.predictor.ui.main.MainViewModel 
          // Takes nine arguments, among them a new PredictorRepository and the shared LeaguesDao,
          // which builds the database first when it does not yet exist.
          return (T) new MainViewModel(component.storageProvider.get(), component.purchaseProvider.get(), component.languageProvider.get(), component.userProvider.get(), viewModelCImpl.createPredictorRepository(), component.appStateProvider.get(), component.leaguesDaoProvider.get(), IoSchedulerModule.provide(), UiSchedulerModule.provide());

          case 9: // com.cysanix.isg.predictor.ui.start.OnBoardingViewModel 
          return (T) new OnBoardingViewModel(component.storageProvider.get(), component.languageProvider.get());

          case 10: // com.cysanix.isg.predictor.ui.play.main.PlayMainViewModel 
          // Its PlayMainRepository builds a PredictorRepository of its own, separate from any
          // other view model's.
          return (T) new PlayMainViewModel(viewModelCImpl.createPlayMainRepository(), viewModelCImpl.createHelper(), component.storageProvider.get(), IoSchedulerModule.provide(), UiSchedulerModule.provide());

          case 11: // com.cysanix.isg.predictor.ui.predictions.PredictionsViewModel 
          // Combines a new PredictorRepository and helper with the shared CDN and match-centre
          // repositories.
          return (T) new PredictionsViewModel(viewModelCImpl.createPredictorRepository(), component.cdnRepositoryProvider.get(), component.matchCentreRepositoryProvider.get(), viewModelCImpl.createHelper(), IoSchedulerModule.provide(), UiSchedulerModule.provide());

          case 12: // com.cysanix.isg.predictor.ui.play.questions.master.QuestionsViewModel 
          // A new QuestionsMapper is created for each view model, not taken from a provider.
          return (T) new QuestionsViewModel(component.storageProvider.get(), viewModelCImpl.createPredictorRepository(), component.cdnRepositoryProvider.get(), component.buildNetworkHelper(), new QuestionsMapper(), IoSchedulerModule.provide(), UiSchedulerModule.provide());

          case 13: // com.cysanix.isg.predictor.ui.results.main.ResultsMainViewModel 
          // The AuthRepository here is the root's single instance, the same one inside every
          // AnalyticsTracker.
          return (T) new ResultsMainViewModel(component.storageProvider.get(), component.matchCentreRepositoryProvider.get(), viewModelCImpl.createPredictorRepository(), component.userProvider.get(), IoSchedulerModule.provide(), UiSchedulerModule.provide());

          case 14: // com.cysanix.isg.predictor.ui.results.race.ResultsRaceViewModel 
          // Reads the shared AppStorage and builds a new PredictorRepository.
          return (T) new ResultsRaceViewModel(component.storageProvider.get(), viewModelCImpl.createPredictorRepository(), IoSchedulerModule.provide(), UiSchedulerModule.provide());

          case 15: // com.cysanix.isg.predictor.ui.leagues.league.share.ShareLeagueViewModel 
          // No dependencies; like case 4 it is built with no arguments.
          return (T) new ShareLeagueViewModel();

          case 16: // com.cysanix.isg.predictor.ui.splash.SplashViewModel 
          // Gets the shared OnboardingPrefs and the CoroutineDispatchers single instance.
          return (T) new SplashViewModel(component.languageProvider.get(), component.trackerProvider.get());

          case 17: // com.cysanix.isg.predictor.ui.start.tour.master.TourViewModel 
          // The StartRepository is new for each view model and built from the app context alone.
          return (T) new TourViewModel(viewModelCImpl.createStartRepository(), component.storageProvider.get());

          case 18: // com.cysanix.isg.predictor.ui.start.welcome.WelcomeViewModel 
          // Needs only the shared AppStorage.
          return (T) new WelcomeViewModel(component.storageProvider.get());

          // An id with no case throws, so a provider given a wrong id fails on its first get().
          default: throw new AssertionError(id);
        }
      }
    }

    /**
     * A new BridgeMediator on each call. DataSourceModule.provide() also runs again each time,
     * while the string is the single value from root provider id 10.
     */
    private BridgeMediator createHelper() {
      return new BridgeMediator(DataSourceModule.provide(), component.baseUrlProvider.get());
    }

    /**
     * Eight arguments: a Resources object and a LeaguesMapper are made anew, while the others are
     * the root's single instances, including the LeaguesDao and LeaguesLiteService.
     */
    private LeaguesRepository createLeaguesRepository() {
      return new LeaguesRepository(component.provideResources(), component.settingsProvider.get(), component.userProvider.get(), component.timeProvider.get(), component.matchCentreRepositoryProvider.get(), component.scheduleProvider.get(), component.leaguesDaoProvider.get(), component.leaguesLiteServiceProvider.get());
    }

    /**
     * Calls createPredictorRepository() internally, so every PlayMainRepository wraps a
     * PredictorRepository no other object holds.
     */
    private PlayMainRepository createPlayMainRepository() {
      return new PlayMainRepository(component.provideResources(), component.matchCentreRepositoryProvider.get(), createPredictorRepository(), component.cdnRepositoryProvider.get());
    }

    /**
     * Not cached: each call pairs fresh Resources with the shared settings, profile, auth, service
     * and cache instances.
     */
    private PredictorRepository createPredictorRepository() {
      return new PredictorRepository(component.provideResources(), component.settingsProvider.get(), component.scheduleProvider.get(), component.userProvider.get(), component.predictorServiceProvider.get(), component.predictorCacheProvider.get());
    }

    /**
     * Built only from the app context.
     */
    private StartRepository createStartRepository() {
      return new StartRepository(component.appContext());
    }
  }

  /**
   * The root holder. Each shared object sits in a Provider field built by SwitchingProvider
   * according to its id.
   */
  private static final class SingletonCImpl extends SingletonC {
    /**
     * Kept so appContext() and several providers can read the application context at the moment
     * they run.
     */
    private final ApplicationContextModule appModule;

    /**
     * Final alias of this, passed to every root provider and to new retained builders.
     */
    private final SingletonCImpl self = this;

    /**
     * Holds the single CoroutineDispatchers instance (id 0), which is injected into App and passed
     * to several view models.
     */
    private Provider<CoroutineDispatchers> trackerProvider;

    /**
     * Holds the single EventBus (id 1); its only reader is the AnalyticsTracker constructor.
     */
    private Provider<EventBus> networkClientProvider;

    /**
     * Holds the single ExtendedTracker (id 2), also read only when an AnalyticsTracker is built.
     */
    private Provider<ExtendedTracker> interceptorProvider;

    /**
     * Holds the single AuthRepository (id 3), read by trackers, repositories and view models.
     */
    private Provider<AuthRepository> userProvider;

    /**
     * Single AppState (id 4), injected into most fragments and into MainViewModel.
     */
    private Provider<AppState> appStateProvider;

    /**
     * Single AppStorage (id 5), built from the app context.
     */
    private Provider<AppStorage> storageProvider;

    /**
     * Single AppExecutors (id 6), created with its no-argument constructor.
     */
    private Provider<AppExecutors> eventBusProvider;

    /**
     * Single ShareHelper (id 7), holding one AnalyticsTracker built when the ShareHelper is first
     * created.
     */
    private Provider<ShareHelper> sessionProvider;

    /**
     * Single ProfileRepository (id 8), read by repositories and ConfirmPredictionsViewModel.
     */
    private Provider<ProfileRepository> scheduleProvider;

    /**
     * Single ConfirmCaptions (id 9), read only by ConfirmPredictionsViewModel.
     */
    private Provider<ConfirmCaptions> dataProvider;

    /**
     * Single string from ClientIdModule (id 10), read by every BridgeMediator.
     */
    private Provider<String> baseUrlProvider;

    /**
     * Single MatchCentreRepository (id 11), wrapping the service from id 12.
     */
    private Provider<MatchCentreRepository> matchCentreRepositoryProvider;

    private Provider<MatchCentreService> matchCentreServiceProvider;

    private Provider<LocaleManager> localeProvider;

    /**
     * Single OnboardingPrefs (id 14), built from the SharedPreferences held at id 15.
     */
    private Provider<OnboardingPrefs> languageProvider;

    private Provider<SharedPreferences> sharedPreferencesProvider;

    /**
     * Single PredictorRepository2 (id 16), passed to the leagues and predictor repositories.
     */
    private Provider<PredictorRepository2> settingsProvider;

    /**
     * Single LeagueRepository (id 17), passed only to LeaguesRepository.
     */
    private Provider<LeagueRepository> timeProvider;

    /**
     * Single LeaguesDao (id 18), taken from the database at id 19.
     */
    private Provider<LeaguesDao> leaguesDaoProvider;

    private Provider<IsgDatabase> databaseProvider;

    private Provider<LeaguesLiteService> leaguesLiteServiceProvider;

    /**
     * Single Navigator (id 21), read only by MainViewModel.
     */
    private Provider<Navigator> purchaseProvider;

    private Provider<PredictorService> predictorServiceProvider;

    private Provider<PredictorCache> predictorCacheProvider;

    /**
     * Single CdnRepository (id 24), wrapping the service from id 25.
     */
    private Provider<CdnRepository> cdnRepositoryProvider;

    private Provider<CdnService> cdnServiceProvider;

    /**
     * Fills every provider field before returning, so no get() can run on a field that is still
     * null.
     */
    private SingletonCImpl(ApplicationContextModule appModuleParam) {
      this.appModule = appModuleParam;
      initialize(appModuleParam);

    }

    /**
     * Not cached: each call builds a new tracker. Only the ShareHelper (id 7),
     * LeaguesMainViewModel and QuestionsViewModel use it.
     */
    private AnalyticsTracker buildNetworkHelper() {
      return new AnalyticsTracker(appContext(), IoSchedulerModule.provide(), UiSchedulerModule.provide(), networkClientProvider.get(), interceptorProvider.get(), userProvider.get());
    }

    private Context appContext() {
      // Reads the context from the stored module and passes it through AppContextModule on each
      // call; nothing is kept between calls.
      return AppContextModule.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule appModuleParam) {
      // Each provider is wrapped in DoubleCheck, so whatever a case returns is created on the
      // first get() and the same object is returned after that.
      this.trackerProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineDispatchers>(self, 0));
      this.networkClientProvider = DoubleCheck.provider(new SwitchingProvider<EventBus>(self, 1));
      this.interceptorProvider = DoubleCheck.provider(new SwitchingProvider<ExtendedTracker>(self, 2));
      this.userProvider = DoubleCheck.provider(new SwitchingProvider<AuthRepository>(self, 3));
      this.appStateProvider = DoubleCheck.provider(new SwitchingProvider<AppState>(self, 4));
      this.storageProvider = DoubleCheck.provider(new SwitchingProvider<AppStorage>(self, 5));
      this.eventBusProvider = DoubleCheck.provider(new SwitchingProvider<AppExecutors>(self, 6));
      this.sessionProvider = DoubleCheck.provider(new SwitchingProvider<ShareHelper>(self, 7));
      this.scheduleProvider = DoubleCheck.provider(new SwitchingProvider<ProfileRepository>(self, 8));
      this.dataProvider = DoubleCheck.provider(new SwitchingProvider<ConfirmCaptions>(self, 9));
      this.baseUrlProvider = DoubleCheck.provider(new SwitchingProvider<String>(self, 10));
      // A provider whose case reads another field is assigned after that field: 12 before 11, 15
      // before 14, 19 before 18 and 25 before 24. Ids therefore do not follow the order of
      // assignment.
      this.matchCentreServiceProvider = DoubleCheck.provider(new SwitchingProvider<MatchCentreService>(self, 12));
      this.matchCentreRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MatchCentreRepository>(self, 11));
      this.localeProvider = DoubleCheck.provider(new SwitchingProvider<LocaleManager>(self, 13));
      this.sharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(self, 15));
      this.languageProvider = DoubleCheck.provider(new SwitchingProvider<OnboardingPrefs>(self, 14));
      this.settingsProvider = DoubleCheck.provider(new SwitchingProvider<PredictorRepository2>(self, 16));
      this.timeProvider = DoubleCheck.provider(new SwitchingProvider<LeagueRepository>(self, 17));
      this.databaseProvider = DoubleCheck.provider(new SwitchingProvider<IsgDatabase>(self, 19));
      this.leaguesDaoProvider = DoubleCheck.provider(new SwitchingProvider<LeaguesDao>(self, 18));
      this.leaguesLiteServiceProvider = DoubleCheck.provider(new SwitchingProvider<LeaguesLiteService>(self, 20));
      this.purchaseProvider = DoubleCheck.provider(new SwitchingProvider<Navigator>(self, 21));
      this.predictorServiceProvider = DoubleCheck.provider(new SwitchingProvider<PredictorService>(self, 22));
      this.predictorCacheProvider = DoubleCheck.provider(new SwitchingProvider<PredictorCache>(self, 23));
      this.cdnServiceProvider = DoubleCheck.provider(new SwitchingProvider<CdnService>(self, 25));
      this.cdnRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CdnRepository>(self, 24));
    }

    private App injectAppMembers(App instance) {
      // App receives the CoroutineDispatchers single instance, which creates it (case 0) if
      // nothing has read it before.
      AppInjector.injectDispatchers(instance, trackerProvider.get());
      return instance;
    }

    private LeaguesMapper provideLeaguesMapper() {
      // Not cached: every LeagueViewModel and LeaguesMainViewModel gets a new mapper built from
      // the context.
      return LeaguesMapperModule.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
    }

    private Resources provideResources() {
      // Runs ResourcesModule again on each call; the repositories built in ViewModelCImpl each
      // take the Resources object it returns.
      return ResourcesModule.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
    }

    @Override
    public void injectApp(App app) {
      // Delegates to the helper, which sets only the dispatchers field.
      injectAppMembers(app);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an empty set, so no value is given for this setting.
      return Collections.<Boolean>emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // A new builder per call, each one bound to this root, so every retained holder shares the
      // same single instances.
      return new ActivityRetainedCBuilder(self);
    }

    /**
     * One provider class for all root bindings; each instance is wrapped in DoubleCheck, so each
     * case runs at most once per root holder.
     */
    @SuppressWarnings("unchecked")
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl component;

      private final int id;

      SwitchingProvider(SingletonCImpl component, int id) {
        this.component = component;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Cases that read another provider's get() may build that dependency first. For example,
        // the first get() of id 11 also runs case 12.
        switch (id) {
          case 0:
          return (T) CoroutineDispatchersModule.provide();

          case 1:
          return (T) EventBusModule.provide();

          case 2:
          return (T) TrackerModule.provide();

          case 3:
          return (T) AuthRepositoryModule.provide();

          case 4:
          return (T) AppStateModule.provide();

          case 5:
          // Built with the context from appContext(), which runs AppContextModule again at this
          // point.
          return (T) new AppStorage(component.appContext());

          case 6:
          return (T) new AppExecutors();

          case 7:
          // Calls buildNetworkHelper(), so the ShareHelper keeps the one tracker made on its first
          // creation for as long as the root exists.
          return (T) new ShareHelper(component.appContext(), component.buildNetworkHelper());

          case 8:
          return (T) ProfileModule.provide();

          case 9:
          return (T) new ConfirmCaptions();

          case 10:
          // Cases 10, 12, 15, 19, 20, 22 and 25 pass the raw application context from the module
          // directly, without going through AppContextModule.
          return (T) ClientIdModule.provide(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule));

          case 11:
          // Reads the service's single instance, so every MatchCentreRepository path shares one
          // MatchCentreService.
          return (T) new MatchCentreRepository(component.matchCentreServiceProvider.get());

          case 12:
          return (T) MatchCentreServiceModule.provide(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule));

          case 13:
          return (T) LocaleModule.provide();

          case 14:
          // The first call also creates the SharedPreferences single instance through case 15.
          return (T) OnboardingModule.provide(component.sharedPreferencesProvider.get());

          case 15:
          return (T) SharedPreferencesModule.provide(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule));

          case 16:
          return (T) PredictorSettingsModule.provide();

          case 17:
          return (T) LeagueModule.provide();

          case 18:
          // Asks the database provider for its instance, so the LeaguesDao always comes from the
          // one IsgDatabase of this root.
          return (T) LeaguesDaoModule.provide(component.databaseProvider.get());

          case 19:
          return (T) IsgDatabaseModule.provide(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule));

          case 20:
          return (T) LeaguesLiteServiceModule.provide(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule));

          case 21:
          return (T) NavigatorModule.provide();

          case 22:
          return (T) PredictorServiceModule.provide(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule));

          case 23:
          return (T) PredictorCacheModule.provide();

          case 24:
          // Reads the single CdnService from case 25, creating it on first use.
          return (T) new CdnRepository(component.cdnServiceProvider.get());

          case 25:
          return (T) CdnServiceModule.provide(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule));

          // An id with no case here throws; initialize() uses only ids 0 to 25, and each has a
          // case.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
