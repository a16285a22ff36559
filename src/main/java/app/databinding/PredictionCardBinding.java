/*
 * Base for a card binding that shows one prediction item and exposes a guideline view; the
 * subclass keeps the item in mItem through setItem, and getItem returns it, which is null before
 * any item is set.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.cysanix.isg.predictor.data.item.PredictionItem;

public abstract class PredictionCardBinding extends ViewDataBinding {
  protected PredictionItem mItem;

  public final Guideline guideline;

  protected PredictionCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Guideline guideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
  }

  public abstract void setItem(PredictionItem item);

  public PredictionItem getItem() {
    return mItem;
  }
}
