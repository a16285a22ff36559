/*
 * Base for a league screen binding that holds two lists and one view model variable. Subclasses
 * supply the lists through the constructor and decide in setViewModel how the model reaches the
 * views, while getViewModel returns whatever was last stored.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cysanix.isg.predictor.ui.leagues.league.LeagueViewModel;

public abstract class LeagueBinding extends ViewDataBinding {
  protected LeagueViewModel viewModel;

  public final RecyclerView primaryList;

  public final RecyclerView secondaryList;

  protected LeagueBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView primaryList, RecyclerView secondaryList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
  }

  public abstract void setViewModel(LeagueViewModel viewModel);

  public LeagueViewModel getViewModel() {
    return viewModel;
  }
}
