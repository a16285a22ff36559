/*
 * Holds the root ConstraintLayout of the home layout and a bindable HomeViewModel. A subclass
 * implements setViewModel, and getViewModel returns the field, which stays null until a subclass
 * assigns it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cysanix.isg.predictor.ui.home.HomeViewModel;

public abstract class HomeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @Bindable
  protected HomeViewModel viewModel;

  protected HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  public HomeViewModel getViewModel() {
    return viewModel;
  }
}
