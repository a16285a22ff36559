/*
 * Declares the root component as an abstract class, whose subclass builds the retained components
 * and supplies injectApp. Through FragmentGetContextFixEntryPoint it also answers the flag the
 * fragment bases read in ensureComponentContext.
 */
package app.di;

import com.cysanix.isg.predictor.App;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The root component: hands out retained-component builders and injects the application.
 */
public abstract class SingletonC implements SingletonComponent, GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint {

  /**
   * The only inject method on this component, so App is the one type it fills directly.
   */
  public abstract void injectApp(App app);
}
