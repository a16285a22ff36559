/*
 * Binds a single Button to a PredictionItem: the item's label becomes the button text, and its
 * selected flag goes to BindingAdapters.bindButtonState. setItem sets dirty bit 0x1 and
 * invalidateAll sets 0x2. executeBindings rebinds both the text and the state when either bit is
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.predictor.BindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PredictionButtonBinding extends PredictionItemBinding {
  private static final SparseIntArray sViewsWithIds;

  static {
    // The button is the root and is found by its binding tag in slot 0, so no id table is needed.
    sViewsWithIds = null;
  }
  private final android.widget.Button buttonView;

  private long mDirtyFlags = -1L;

  public PredictionButtonBinding(DataBindingComponent bindingComponent, View view) {
   this(bindingComponent, view, mapBindings(bindingComponent, view, 1, null, sViewsWithIds));
  }
  private PredictionButtonBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0);
    this.buttonView = (android.widget.Button) bindings[0];
    this.buttonView.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 means "rebind everything" and is what the constructor's call leaves pending for
      // the first pass.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setItem(com.cysanix.isg.predictor.data.item.PredictionItem Item) {
    this.mItem = Item;
    synchronized(this) {
      // OR-ing keeps a pending 0x2 from invalidateAll, so the first pass is not lost.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Bits are read and cleared under the lock, so a setItem during this pass leaves 0x1 set for
      // the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean itemSelected = false;
    com.cysanix.isg.predictor.data.item.PredictionItem item = this.mItem;
    java.lang.String itemLabel = null;

    // Mask 0x3 covers both the item bit and the full-invalidate bit. With a null item the label
    // stays null and selected stays false, so the button text is cleared and the button is shown
    // unselected.
    if ((dirtyFlags & 0x3L) != 0) {
        if (item != null) {
          // read item.selected
          itemSelected = item.isSelected();
          // read item.label
          itemLabel = item.getLabel();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.buttonView, itemLabel);
      BindingAdapters.bindButtonState(this.buttonView, itemSelected);
    }
  }
}
