/*
 * Collects the list and the action button by view id, plus the root layout, and holds them. With
 * no variables, executeBindings writes nothing to the views and only clears the single dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.cysanix.isg.predictor.R;

public class LanguageSelectBindingImpl extends LanguageSelectBinding  {

    /**
     * Maps each view id to its slot in the array that mapBindings fills: slot 1 for the list and
     * slot 2 for the button, while the root layout takes slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.languagesRv, 1);
        sViewsWithIds.put(R.id.languageActionBtn, 2);
    }
    private final ConstraintLayout rootLayout;

    public LanguageSelectBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private LanguageSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageButton) bindings[2]
            , (RecyclerView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The all-ones initializer of mDirtyFlags has already run before this body, so this call
        // narrows the flags to the full-rebind bit and schedules the first pass.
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
            mDirtyFlags = 0;
        }
    }
    // bit 0: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
