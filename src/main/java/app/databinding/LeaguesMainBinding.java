/*
 * Base binding for the leagues screen. Under a root LinearLayout it exposes two buttons, the
 * leagues RecyclerView and a footer layout, plus a slot for the LeaguesMainViewModel. The views
 * arrive already resolved through the constructor. Subclasses implement setViewModel, and
 * getViewModel returns null until one is set.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cysanix.isg.predictor.ui.leagues.main.LeaguesMainViewModel;

public abstract class LeaguesMainBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;

  public final Button firstButton;

  public final Button secondButton;

  public final RecyclerView leaguesList;

  public final LinearLayout footerLayout;

  /**
   * Protected so the subclass setter can store it directly; getViewModel reads this field.
   */
  protected LeaguesMainViewModel viewModel;

  protected LeaguesMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, Button firstButton, Button secondButton, RecyclerView leaguesList,
      LinearLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.leaguesList = leaguesList;
    this.footerLayout = footerLayout;
  }

  public abstract void setViewModel(LeaguesMainViewModel viewModel);

  public LeaguesMainViewModel getViewModel() {
    return viewModel;
  }
}
