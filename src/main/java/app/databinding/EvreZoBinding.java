/*
 * Gives callers typed access to the views of a season screen (header, countdown, name texts,
 * divider, loading bar, error text and news list) and to the EvreZoViewModel bound to them. A
 * subclass passes in the views it found in the inflated layout and implements setViewModel.
 * getViewModel returns the model last stored there, or null before one is stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cysanix.isg.predictor.ui.common.countdown.CountdownView;
import com.cysanix.isg.predictor.ui.evrezo.EvreZoViewModel;

/**
 * Holds the views of the end-of-season layout and the EvreZoViewModel they are bound to.
 * Every view field is final and assigned once, in the constructor.
 */
public abstract class EvreZoBinding extends ViewDataBinding {
  @NonNull
  public final TextView seasonHeader;

  @NonNull
  public final CountdownView countdownView;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final TextView fullNameTv;

  @NonNull
  public final TextView heroNameTv;

  @NonNull
  public final View heroDivider;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RecyclerView newsRecyclerView;

  @Bindable
  protected EvreZoViewModel viewModel;

  /**
   * Parameter order differs from field order, with heroNameTv last, so a subclass must pass views
   * in this signature order.
   */
  protected EvreZoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView seasonHeader, CountdownView countdownView, TextView errorTv, TextView fullNameTv,
      View heroDivider, ProgressBar loadingBar, RecyclerView newsRecyclerView, TextView heroNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seasonHeader = seasonHeader;
    this.countdownView = countdownView;
    this.errorTv = errorTv;
    this.fullNameTv = fullNameTv;
    this.heroDivider = heroDivider;
    this.loadingBar = loadingBar;
    this.newsRecyclerView = newsRecyclerView;
    this.heroNameTv = heroNameTv;
  }

  public abstract void setViewModel(@Nullable EvreZoViewModel viewModel);

  public EvreZoViewModel getViewModel() {
    return viewModel;
  }
}
