/*
 * Binds the main activity layout. The top bar, fragment container and bottom navigation are found
 * by id and handed to the superclass, but no expressions are bound, so executeBindings only clears
 * dirtyFlags and setViewModel only stores the reference.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cysanix.isg.predictor.R;
import com.cysanix.isg.predictor.ui.main.MainViewModel;

public class MainBinding extends MainActivityBinding {

    /**
     * Indices 1 to 3 are the id lookups in the four-slot array from mapBindings; slot 0 is the
     * root layout.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.top_bar_view, 1);
        viewIdMap.put(R.id.frag_container, 2);
        viewIdMap.put(R.id.bottom_navigation_view, 3);
    }
    // views

    private final ConstraintLayout rootLayout;

    // runtime
    private long dirtyFlags = -1;
    /**
     * sets the view model
     */
    @Override
    public void setViewModel (MainViewModel viewModel) {
        // No dirty bit is set and no rebind is requested, because executeBindings reads no
        // variable.
        this.viewModel = viewModel;

    }
    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding pending, so hasPendingBindings returns true until the next
            // executeBindings clears it.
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

    public MainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private MainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        // The superclass receives the views in bottom navigation, fragment container, top bar
        // order, which is slots 3, 2 and 1.
        super(bindingComponent, root, 0
        , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[3]
        , (android.widget.FrameLayout) bindings[2]
        , (com.cysanix.isg.predictor.ui.common.topbar.TopBarView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // runs the first bind
        invalidateAll();
    }
}
