/*
 * Base binding for the joined-league sheet. It holds the LeagueJoinedViewModel that a subclass
 * stores in setViewModel and reads when handling clicks; getViewModel returns whatever was last
 * set, or null before that.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cysanix.isg.predictor.ui.leagues.main.sheets.joined.LeagueJoinedViewModel;

public abstract class LeagueJoinedSheetBinding extends ViewDataBinding {
  protected LeagueJoinedViewModel mViewModel;

  protected LeagueJoinedSheetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(LeagueJoinedViewModel viewModel);

  public LeagueJoinedViewModel getViewModel() {
    return mViewModel;
  }
}
