/*
 * Binds a layout made of a single NestedScrollView that has no variables and no observed data, so
 * the class only keeps its dirty-flag bookkeeping. The constructor maps the one slot, clears its
 * tag and requests a rebind, and executeBindings only takes the flags and clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ScrollViewBindingImpl extends ScrollViewBinding {

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = null;
  }

  public ScrollViewBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
  }

  private ScrollViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.core.widget.NestedScrollView) bindings[0]
    );
    this.scrollView.setTag(null);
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
      // Assigning instead of OR-ing discards the all-ones initial value, leaving bit 0 pending
      // until the next executeBindings pass.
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
