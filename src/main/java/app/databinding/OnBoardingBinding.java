/*
 * Binds the onboarding layout, which has no binding expressions: the fragment container is found
 * by id and passed to the superclass, the view model is only stored, and executeBindings does
 * nothing beyond clearing dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cysanix.isg.predictor.R;
import com.cysanix.isg.predictor.ui.start.OnBoardingViewModel;

public class OnBoardingBinding extends AbstractOnBoardingBinding {

    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // The container takes slot 1 of the two-slot array built by mapBindings; slot 0 is the
        // root ConstraintLayout.
        viewIdMap.put(R.id.frag_container, 1);
    }
    // views

    private final ConstraintLayout rootLayout;
    
    // runtime
    private long dirtyFlags = -1;
    /**
     * sets the view model
     */
    @Override
    public void setViewModel (OnBoardingViewModel viewModel) {
        // Stores the reference without marking anything dirty, since no expression reads it.
        this.viewModel = viewModel;
        
    }
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x2 so hasPendingBindings reports true until the scheduled pass clears it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int localFieldId) {
        return false;
    }

    public OnBoardingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }

    private OnBoardingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag removes the binding marker used to locate it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // runs the first bind
        invalidateAll();
    }
}
