/*
 * Base for a binding of one media item to a thumbnail image and a title text; the subclass stores
 * the item through setItem, and getItem returns that stored value, which is null until set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cysanix.isg.predictor.data.item.MediaItem;

public abstract class MediaItemBinding2 extends ViewDataBinding {
  protected MediaItem mItem;

  public final ImageView thumbnail;

  public final TextView title;

  protected MediaItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView thumbnail, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.title = title;
  }

  public abstract void setItem(MediaItem item);

  public MediaItem getItem() {
    return mItem;
  }
}
