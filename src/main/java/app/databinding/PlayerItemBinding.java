/*
 * Holds three views of a player row and a bindable PlayerItem. The constructor takes them as
 * dividerView, primaryTv and secondaryTv and stores them, in that order, in selectedView,
 * userNameText and pointsText. setItem is left to a subclass; getItem returns mItem, which is null
 * until set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cysanix.isg.predictor.data.item.PlayerItem;

public abstract class PlayerItemBinding extends ViewDataBinding {
  @NonNull
  public final View selectedView;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final TextView pointsText;

  @Bindable
  protected PlayerItem mItem;

  protected PlayerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerView, TextView primaryTv, TextView secondaryTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectedView = dividerView;
    this.userNameText = primaryTv;
    this.pointsText = secondaryTv;
  }

  public abstract void setItem(@Nullable PlayerItem item);

  public PlayerItem getItem() {
    return mItem;
  }
}
