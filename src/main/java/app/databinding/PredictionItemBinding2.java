/*
 * Binds one prediction row. setItem stores the item, sets bit 0x1 and requests a rebind, and
 * executeBindings then passes the item and its selected flag to BindingAdapters for the single
 * SinglePredictionView. invalidateAll sets bit 0x2, so the constructor's first pass runs the same
 * adapters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.cysanix.isg.predictor.data.item.PredictionItem;
import com.cysanix.isg.predictor.ui.common.prediction.SinglePredictionView;
import app.predictor.BindingAdapters;

public class PredictionItemBinding2 extends AbstractPredictionItemBinding {

    /**
     * Null since both views are found by binding tag: slot 0 is the FrameLayout root and slot 1
     * the prediction view.
     */
    private static final SparseIntArray viewIdMap = null;
    // views

    private final FrameLayout rootLayout;
    private final SinglePredictionView predictionView;

    // runtime
    private long dirtyFlags = -1;
    /**
     * sets the prediction item for the view
     */
    @Override
    public void setItem (PredictionItem item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean itemIsSelected = false;
        com.cysanix.isg.predictor.data.item.PredictionItem item = this.item;

        // Either bit triggers the pass; a null item leaves itemIsSelected false.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.isSelected()
                itemIsSelected = item.isSelected();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both adapters run together on each pass, so a null item is still handed to
            // bindPrediction while bindDimmed gets false; an item whose isSelected is true makes
            // bindDimmed receive true.
            BindingAdapters.bindDimmed(this.predictionView, itemIsSelected);
            BindingAdapters.bindPrediction(this.predictionView, item);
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
        // With no observable fields, only setItem and invalidateAll mark the binding dirty.
        return false;
    }
    public PredictionItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }
    private PredictionItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.predictionView = (com.cysanix.isg.predictor.ui.common.prediction.SinglePredictionView) bindings[1];
        this.predictionView.setTag(null);
        setRootTag(root);
        // runs the first bind
        invalidateAll();
    }
}
