/*
 * Supplies the language settings fragment with a Hilt-wrapped context, one-time injection and its
 * top bar. The context wrapper is built lazily from the host and cached. getContext, the attach
 * callbacks and the inflater all use a wrapper tied to this fragment. Injection goes through
 * FragmentC.injectLanguageSettingsFragment behind a flag. The top bar the base class asks for
 * comes from the subclass's getTopBarConfig.
 */
package com.cysanix.isg.predictor.ui.language;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.predictor.TopBarConfig;

import app.di.FragmentC;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.predictor.fragment.PredictorBaseFragment;

public abstract class BaseLanguageSettingsFragment extends PredictorBaseFragment {
  private ContextWrapper componentContext;
  private boolean hasParentContext;
  private boolean injected = false;

  @Override
  public Context getContext() {
    // A detached fragment answers null, unless hasParentContext was set true when the wrapper was
    // first built.
    if (super.getContext() == null && !hasParentContext) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Happens once: later hosts neither rebuild the wrapper nor re-read this flag.
      hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle arg0) {
    LayoutInflater inflater = super.onGetLayoutInflater(arg0);
    // Inflated views resolve their Hilt dependencies through the fragment, so view injection works
    // in this screen's layouts.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // Guards the cached wrapper: attaching to another activity than the one it wraps fails instead
    // of reusing stale state.
    Preconditions.checkState(componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    ensureComponentContext();
    // The wrapper must exist before inject, because the component is reached through this
    // fragment.
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Raising the flag first makes a repeated onAttach a no-op and leaves no retry after an
      // injection error.
      injected = true;
      ((FragmentC) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectLanguageSettingsFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  /** The language settings screen's top bar. */
  protected abstract TopBarConfig getTopBarConfig();

  @Override
  public TopBarConfig getTopBarState() {
    // Asks the subclass each time the base class wants the top bar state; nothing is cached here.
    return getTopBarConfig();
  }
}
