/*
 * Holds the flag image view and the FlagItem variable for a flag item binding. The concrete
 * subclass implements setItem and does the binding, while getItem returns the stored item.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.cysanix.isg.predictor.data.item.FlagItem;

public abstract class FlagItemBinding extends ViewDataBinding {
  public final ImageView flagImage;
  // variables
  protected FlagItem item;

  protected FlagItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView flagImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flagImage = flagImage;
  }

  public abstract void setItem(FlagItem item);

  public FlagItem getItem() {
    return item;
  }
}
