/*
 * Declares the binding for one prediction row: the current PredictionItem lives in a protected
 * field that the abstract setter fills and the getter returns unchanged.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import com.cysanix.isg.predictor.data.item.PredictionItem;

public abstract class AbstractPredictionItemBinding extends ViewDataBinding {
    // fields

    protected PredictionItem item;

    /**
     * sets the prediction item for the view
     */
    public abstract void setItem (PredictionItem item);

    public PredictionItem getItem() {
        return item;
    }

    protected AbstractPredictionItemBinding(java.lang.Object binding, android.view.View root, int localFieldId
    ) {
        super(binding, root, localFieldId);
    }

}
