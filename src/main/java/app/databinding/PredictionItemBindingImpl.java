/*
 * Binds a prediction row from two variables, an item and a background drawable, each with its own
 * dirty bit: 0x1 for the item and 0x2 for the drawable, with 0x4 for a full rebind. Each setter
 * stores its value, sets its bit under the lock and requests a rebind. executeBindings then takes
 * and clears all bits at once and updates only the views whose mask matches. Item data fills three
 * texts, the team-color strip and the badge tint, while the drawable goes into the badge image.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.cysanix.isg.predictor.BR;
import com.cysanix.isg.predictor.R;
import com.cysanix.isg.predictor.data.item.PredictionItem;

import app.predictor.BindingAdapters;

public class PredictionItemBindingImpl extends PredictionItemBinding3  {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the guideline is looked up by id, in slot 6 of the seven-slot array; the other
        // views fill slots 0 to 5.
        sViewsWithIds.put(R.id.guideline, 6);
    }
    private final ConstraintLayout rootLayout;
    private final LinearLayout teamColorLayout;

    public PredictionItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private PredictionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (Guideline) bindings[6]
            , (TextView) bindings[5]
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.teamColorLayout = (LinearLayout) bindings[3];
        this.teamColorLayout.setTag(null);
        this.badgeImage.setTag(null);
        this.tertiaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.backgroundDrawable == variableId) {
            setBackgroundDrawable((Drawable) variable);
        }
        else if (9 == variableId) {
            setItem((PredictionItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBackgroundDrawable(Drawable BackgroundDrawable) {
        this.mBackgroundDrawable = BackgroundDrawable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.backgroundDrawable);
        super.requestRebind();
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
        String firstName = null;
        int teamColor = 0;
        String lastName = null;
        Drawable backgroundDrawable = mBackgroundDrawable;
        String position = null;

        // Mask 0x5 is the item bit plus the full-rebind bit. Missing names and a missing position
        // fall back to "-" even when the item itself is null, while the team color stays 0.
        if ((dirtyFlags & 0x5L) != 0) {
                if (item != null) {
                    // read item.firstName
                    firstName = item.getFirstName();
                    // read item.lastName
                    lastName = item.getLastName();
                    // read item.position
                    position = item.getPosition();
                    // read item.teamColor
                    teamColor = item.getTeamColor();
                }

                // read (item.firstName) ?: ("-")
                firstName = ((firstName) != null) ? (firstName) : ("-");
                // read (item.lastName) ?: ("-")
                lastName = ((lastName) != null) ? (lastName) : ("-");
                // read (item.position) ?: ("-")
                position = ((position) != null) ? (position) : ("-");
        }
        // Example: after only setBackgroundDrawable the flags are 0x2. Since 0x2 & 0x5 is 0, the
        // texts, strip and tint stay as they are, while 0x2 & 0x6 is non-zero, so only the badge
        // drawable is replaced.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.primaryText, firstName);
            TextViewBindingAdapter.setText(this.secondaryText, lastName);
            ViewBindingAdapter.setBackground(this.teamColorLayout, Converters.convertColorToDrawable(teamColor));
            // The badge is tinted with the same team color as the strip. On a full rebind (0x4),
            // this tint step runs before the drawable is set below.
            BindingAdapters.setTint(this.badgeImage, teamColor);
            TextViewBindingAdapter.setText(this.tertiaryText, position);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.badgeImage, backgroundDrawable);
        }
    }
    // bit 0: item, bit 1: backgroundDrawable, bit 2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
