/*
 * Binds the tour screen. The constructor locates the button, indicator and pager, creates one
 * ClickHandler with index 1 and calls invalidateAll, whose bit 0x2 makes executeBindings attach
 * that handler to the next button. A click reaches onClick, which reads the current view model and
 * calls navigateNext on it when one is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cysanix.isg.predictor.BR;
import com.cysanix.isg.predictor.R;
import com.cysanix.isg.predictor.ui.start.tour.master.TourViewModel;

import callback.ClickHandler;

public class TourBinding extends AbstractTourBinding implements ClickHandler.Listener {

    /**
     * The pager and indicator are found by id at slots 2 and 3; the next button at slot 1 and the
     * root at slot 0 are found by binding tag.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.view_pager, 2);
        viewIdMap.put(R.id.page_indicator_view, 3);
    }
    // views

    private final ConstraintLayout rootLayout;

    private final View.OnClickListener onNextClickListener;
    // runtime
    private long dirtyFlags = -1;
    /**
     * sets the view model
     */
    @Override
    public void setViewModel (TourViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 triggers no work in executeBindings, which reacts only to 0x2; the view
            // model is read at click time instead.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public final void onClick(int sourceIndex, View callbackArg_0) {
        // sourceIndex is not checked, as only one listener is created.
        final TourViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // only the next button is bound to this callback
            viewModel.navigateNext();
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only an invalidateAll pass attaches the listener, which is created once and never
        // replaced.
        if ((dirtyFlags & 0x2L) != 0) {

            this.nextButton.setOnClickListener(onNextClickListener);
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

    public TourBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private TourBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        // Arguments go in button, indicator, pager order, matching slots 1, 3 and 2.
        super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (com.pixelcan.inkpageindicator.InkPageIndicator) bindings[3]
        , (androidx.viewpager.widget.ViewPager) bindings[2]
        );
        this.nextButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.onNextClickListener = new ClickHandler(this, 1);
        // runs the first bind
        invalidateAll();
    }
}
