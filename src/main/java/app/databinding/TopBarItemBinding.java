/*
 * Exposes the logo image, the title text and the Toolbar of a top bar, together with a bindable
 * TopBarItem kept in mItem. A subclass implements setItem, and getItem returns mItem, which is
 * null until a subclass assigns it; views are stored in constructor order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cysanix.isg.predictor.data.item.TopBarItem;

public abstract class TopBarItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView logoIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected TopBarItem mItem;

  protected TopBarItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logoIv, TextView titleTv, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoIv = logoIv;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
  }

  public abstract void setItem(@Nullable TopBarItem item);

  public TopBarItem getItem() {
    return mItem;
  }
}
