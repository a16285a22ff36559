/*
 * Binds a layout whose root LinearLayout holds one FrameLayout for fragments. It has no variables,
 * so a binding pass only clears the dirty flag. The constructor maps views into a two-slot array,
 * hands the FrameLayout to the base class and schedules a first rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.cysanix.isg.predictor.R;

public class FragmentContainerBinding extends FrameContainerBinding {
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The view with this id lands in slot 1 of the mapped array; slot 0 is the tagged root layout.
    sViewsWithIds.put(R.id.frag_container, 1);
  }
  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1L;

  public FragmentContainerBinding(DataBindingComponent bindingComponent, View view) {
   this(bindingComponent, view, mapBindings(bindingComponent, view, 2, null, sViewsWithIds));
  }
  private FragmentContainerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0
        , (android.widget.FrameLayout) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(view);
    // Sets dirty bit 0x1, so hasPendingBindings reports true until executeBindings clears it.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With nothing to bind, clearing the flags under the lock is the whole pass.
      mDirtyFlags = 0;
    }
  }
}
