/*
 * Paints one prediction card: setItem stores the item, sets dirty bit 0 and requests a rebind, and
 * executeBindings then fills the root background with the item's team color and the position text
 * with its position. Bit 1 stands for a full rebind, which the constructor requests through
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.cysanix.isg.predictor.R;
import com.cysanix.isg.predictor.data.item.PredictionItem;

public class PredictionCardBindingImpl extends PredictionCardBinding  {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the guideline is found by id, in slot 2; the root in slot 0 and the position text
        // in slot 1 come from their binding tags.
        sViewsWithIds.put(R.id.guideline, 2);
    }
    private final ConstraintLayout rootLayout;
    private final TextView positionText;

    public PredictionCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private PredictionCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Guideline) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.positionText = (TextView) bindings[1];
        this.positionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public void setItem(PredictionItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PredictionItem item = mItem;
        String itemPosition = null;
        // The team color defaults to 0, so with a null item the background becomes a fully
        // transparent color drawable and the position text is set to null.
        int itemTeamColor = 0;

        // Mask 0x3 is the item bit plus the full-rebind bit. After setItem the flags are 0x1, and
        // 0x1 & 0x3 = 0x1, so both the color and the text are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.position
                    itemPosition = item.getPosition();
                    // read item.teamColor
                    itemTeamColor = item.getTeamColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Each pass wraps the color in a drawable through convertColorToDrawable before
            // setting it as the root background.
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(itemTeamColor));
            TextViewBindingAdapter.setText(this.positionText, itemPosition);
        }
    }
    // bit 0: item, bit 1: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
