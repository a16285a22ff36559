/*
 * Abstract, so a subclass supplies the three injectX methods. The final inject overloads route
 * each injector interface's call to one of them, picked by the activity type that is passed.
 */
package app.di;

import com.cysanix.isg.predictor.ui.main.MainActivity;
import com.cysanix.isg.predictor.ui.main.MainActivityInjector;
import com.cysanix.isg.predictor.ui.splash.SplashActivity;
import com.cysanix.isg.predictor.ui.splash.SplashActivityInjector;
import com.cysanix.isg.predictor.ui.start.OnBoardingActivity;
import com.cysanix.isg.predictor.ui.start.OnBoardingActivityInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * An activity's component: the view model factory of its screens, fragment builders, and the
 * injectors the activity bases cast it to.
 */
public abstract class ActivityC implements ActivityComponent, GeneratedComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    SplashActivityInjector, OnBoardingActivityInjector, MainActivityInjector {

  public abstract void injectSplashActivity(SplashActivity splashActivity);

  public abstract void injectOnBoardingActivity(OnBoardingActivity onBoardingActivity);

  public abstract void injectMainActivity(MainActivity mainActivity);

  /**
   * Final, so to change how a SplashActivity is injected you change injectSplashActivity, never
   * this override.
   */
  @Override
  public final void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  /**
   * The overload is picked from the argument's static type, and there is no inject(Activity), so a
   * caller must hold the concrete activity type.
   */
  @Override
  public final void inject(OnBoardingActivity onBoardingActivity) {
    injectOnBoardingActivity(onBoardingActivity);
  }

  /**
   * Same routing as the other two: a call through MainActivityInjector ends in injectMainActivity.
   */
  @Override
  public final void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }
}
