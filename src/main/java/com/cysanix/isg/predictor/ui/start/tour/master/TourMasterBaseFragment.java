/*
 * Gives a fragment subclass its dependencies on attach: the first attach wraps the fragment's
 * context in a component context wrapper and then injects once through the component the fragment
 * itself provides. getContext and onGetLayoutInflater both hand out wrapped contexts, so lookups
 * and inflated views use the component context rather than the bare one. Both onAttach overloads
 * follow the same order: super, ensure wrapper, inject.
 */
package com.cysanix.isg.predictor.ui.start.tour.master;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.predictor.fragment.PredictorBaseFragment;

import tour.TourComponent;
import app.tour.TourFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class TourMasterBaseFragment extends PredictorBaseFragment {
  /**
   * Built once by ensureComponentContext and kept for the fragment's life, so a later attach
   * reuses the first wrapper.
   */
  private ContextWrapper componentContext;
  private boolean isHiltContext;
  /**
   * Both onAttach overloads call inject, so this flag keeps injection to a single run.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // An earlier wrapper must belong to the same activity; reattaching to a different activity
    // fails this check.
    ContextWrapper contextWrapper = componentContext;
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  @Override
  public Context getContext() {
    // Before attach this returns null, as the platform does, unless FragmentGetContextFix marked the
    // context when the wrapper was made.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned around a wrapper so inflated views see the component context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      // Uses super.getContext() because calling the overridden getContext here would recurse back
      // into this method.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The flag is set before the call so a reentrant inject does nothing; the casts throw unless
      // the runtime object provides a generated component and is a TourFragment.
      injected = true;
      ((TourComponent) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .inject((TourFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
