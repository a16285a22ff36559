/*
 * Base binding holding the PredictionItem that a subclass's setItem stores and its binding pass
 * reads. getItem returns it, or null before any item is set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.cysanix.isg.predictor.data.item.PredictionItem;

public abstract class PredictionItemBinding extends ViewDataBinding {
  protected PredictionItem mItem;

  protected PredictionItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(PredictionItem item);

  public PredictionItem getItem() {
    return mItem;
  }
}
