/*
 * Binds one FlagItem to its row: the flag image comes from the item's URL, the root layout gets
 * the item's disabled flag, and the selection indicator's visibility follows its selected flag.
 * setItem and setVariable set bit 0 and request a rebind, while invalidateAll sets bit 1.
 * executeBindings reads the item once per pass and pushes all three values when either bit is set.
 * Nothing is observed, so a change inside the item shows only after it is set again.
 */
package app.databinding;

import com.cysanix.isg.predictor.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.cysanix.isg.predictor.data.item.FlagItem;

public class FlagItemBindingImpl extends FlagItemBinding {

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = null;
  }
  // views
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  private final android.view.View selectedIndicator;

  public FlagItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots and no id table: 0 is the root layout, 1 the flag image and 2 the selection
    // indicator.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private FlagItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
    );
    this.flagImage.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.selectedIndicator = (android.view.View) bindings[2];
    this.selectedIndicator.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setItem(
      FlagItem item) {
    this.item = item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only the item variable is accepted; any other id returns false and leaves the binding as it
    // was.
    if (BR.item == variableId) {
      setItem((FlagItem) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public void invalidateAll() {
    synchronized (this) {
      // This assigns instead of OR-ing, which drops the all-ones initial value, so only bit 1 is
      // pending after construction.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemFlagUrl = null;
    boolean itemIsSelected = false;
    com.cysanix.isg.predictor.data.item.FlagItem item = this.item;
    boolean itemIsDisabled = false;

    if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the URL null and both flags false, so the image adapter gets
                // null and the layout and the indicator both get false.
                if (item != null) {
                    // read item.isSelected
                    itemIsSelected = item.isSelected();
                    // read item.isDisabled
                    itemIsDisabled = item.isDisabled();
                    // read item.flagUrl
                    itemFlagUrl = item.getFlagUrl();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            app.predictor.BindingAdapters.loadImage(this.flagImage, itemFlagUrl);
            // The item's disabled flag is handed to the adapter unchanged.
            app.predictor.BindingAdapters.bindEnabled(this.rootLayout, itemIsDisabled);
            app.predictor.BindingAdapters.bindVisible(this.selectedIndicator, itemIsSelected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
