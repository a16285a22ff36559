/*
 * An abstract binding base that holds two team text views, the root ConstraintLayout and a
 * NumberSlashView, plus the bound PredictionItem. A subclass implements setItem to store into the
 * protected item field, then schedules a rebind that reads the item back from these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cysanix.isg.predictor.data.item.PredictionItem;
import com.cysanix.isg.predictor.ui.common.slash.NumberSlashView;

public abstract class PredictionItemBinding4 extends ViewDataBinding {

    public final TextView teamOneView;
    public final TextView teamTwoView;
    public final ConstraintLayout rootLayout;
    public final NumberSlashView slashView;
    protected PredictionItem item;

    /**
     * The views arrive already cast by the subclass from its mapBindings array, so their order
     * here must match the order the subclass uses.
     */
    protected PredictionItemBinding4(Object component, View root, int localFieldCount, TextView teamOneView, TextView teamTwoView, ConstraintLayout rootLayout, NumberSlashView slashView) {
        super(component, root, localFieldCount);
        this.teamOneView = teamOneView;
        this.teamTwoView = teamTwoView;
        this.rootLayout = rootLayout;
        this.slashView = slashView;
    }

    public abstract void setItem(PredictionItem item);

    public PredictionItem getItem() {
        return item;
    }
}
