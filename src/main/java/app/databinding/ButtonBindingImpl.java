/*
 * Binds a layout made of one button that has no variables and no observed data, so a rebind only
 * clears the pending-change flags. Construction maps the single view slot, clears its tag, marks
 * the binding dirty and requests a rebind. executeBindings later takes the flags and zeroes them
 * under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ButtonBindingImpl extends SingleButtonBinding {

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = null;
  }

  public ButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
    // One slot and no id table, so slot 0, the button, is the only view that mapBindings resolves.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
  }

  private ButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[0]
    );
    this.actionButton.setTag(null);
    setRootTag(root);
    invalidateAll();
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
      // This assigns instead of OR-ing, so the all-ones starting value of mDirtyFlags is replaced
      // and only bit 0 stays pending after construction.
      mDirtyFlags = 0x1L;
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

  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
