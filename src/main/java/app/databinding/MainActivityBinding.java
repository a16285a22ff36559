/*
 * Base binding for the main screen. It holds the bottom navigation, the FrameLayout content
 * container and the top bar, all passed in already resolved. It also holds the MainViewModel that
 * a subclass stores through setViewModel; getViewModel returns that field, or null until it is
 * set.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.cysanix.isg.predictor.ui.common.topbar.TopBarView;
import com.cysanix.isg.predictor.ui.main.MainViewModel;

public abstract class MainActivityBinding extends ViewDataBinding {
  public final BottomNavigationView bottomNavigationView;

  public final FrameLayout container;

  public final TopBarView topBarView;

  /**
   * Protected so the subclass setter can assign it without going through a getter.
   */
  protected MainViewModel viewModel;

  protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNav, FrameLayout container, TopBarView topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigationView = bottomNav;
    this.container = container;
    this.topBarView = topBar;
  }

  public abstract void setViewModel(MainViewModel viewModel);

  public MainViewModel getViewModel() {
    return viewModel;
  }
}
