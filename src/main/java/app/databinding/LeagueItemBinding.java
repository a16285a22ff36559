/*
 * Exposes the arrow view, the members text and the league-name text of a league row, together with
 * the LeagueItem shown in it. setItem is left to a subclass; getItem returns the stored item, or
 * null before one is set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cysanix.isg.predictor.data.item.LeagueItem;

public abstract class LeagueItemBinding extends ViewDataBinding {
  @NonNull
  public final View arrowView;

  @NonNull
  public final TextView membersTv;

  @NonNull
  public final TextView leagueNameTv;

  @Bindable
  protected LeagueItem item;

  protected LeagueItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View arrowView, TextView membersTv, TextView leagueNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowView = arrowView;
    this.membersTv = membersTv;
    this.leagueNameTv = leagueNameTv;
  }

  public abstract void setItem(@Nullable LeagueItem item);

  public LeagueItem getItem() {
    return item;
  }
}
