/*
 * Wraps the context of the grid and multi-pick question slides for Hilt and injects their members
 * once, on the first attach. getContext, the layout inflater and both onAttach overloads go
 * through ensureComponentContext, which builds the wrapper only once. inject looks at the runtime
 * type of the slide and casts the same component to either GridQuestionFragmentInjector or
 * MultiPredictionsFragmentInjector, so one base can serve both slide types.
 */
package app.questions.slides;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;



/**
 * Base of the grid and multi-pick question slides: wraps the context for Hilt and injects the
 * members once, on attach.
 */
public abstract class QuestionFragment extends app.predictor.fragment.SlideFragment {
  private ContextWrapper componentContext;
  /**
   * When true, from the get-context flag check, getContext keeps returning the wrapper after the
   * base context becomes null.
   */
  private boolean hasParentContext;
  private boolean injected = false;

  @Override
  public Context getContext() {
    // A detached slide with the flag off gets null instead of a wrapper.
    if (super.getContext() == null && !hasParentContext) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle arg0) {
    LayoutInflater inflater = super.onGetLayoutInflater(arg0);
    // Views inflated for the slide use a context wrapped around the inflater.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // If a wrapper already exists, it must belong to this activity; a different host makes
    // checkState throw.
    Preconditions.checkState(componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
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
  protected void inject() {
    if (!injected) {
      // Setting the flag first keeps a second onAttach call during the same attach from injecting
      // again.
      injected = true;
      // Any subclass that is not a GridQuestionFragment falls through to the cast to
      // MultiPredictionsFragment, so a third slide type on this base would fail with a
      // ClassCastException.
      Object component = ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent();
      // Grid and multi-pick slides share this base; each is injected as its own type.
      if (this instanceof GridQuestionFragment) {
        ((GridQuestionFragmentInjector) component).inject((GridQuestionFragment) this);
      } else {
        ((MultiPredictionsFragmentInjector) component).inject((MultiPredictionsFragment) this);
      }
    }
  }
}
