/*
 * Writes a LeagueItem's members and league name into two TextViews. setItem stores the item and
 * sets dirty bit 0x1, and invalidateAll sets bit 0x2. executeBindings takes and clears these bits
 * and, when either is present, reads both strings and sets both views. No LiveData is observed, so
 * later changes inside the same item reach the views only after setItem or invalidateAll is called
 * again.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cysanix.isg.predictor.BR;
import com.cysanix.isg.predictor.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class LeagueItemBindingImpl extends LeagueItemBinding  {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the arrow view has no expressions. Index 3 places it after the root (0),
        // leagueNameTv (1) and membersTv (2).
        sViewsWithIds.put(R.id.arrow_iv, 3);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public LeagueItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private LeagueItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.membersTv.setTag(null);
        this.leagueNameTv.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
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

    /**
     * Accepts only BR.item; any other id returns false without touching state.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.cysanix.isg.predictor.data.item.LeagueItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.cysanix.isg.predictor.data.item.LeagueItem Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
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
        java.lang.String itemMembers = null;
        java.lang.String itemLeagueName = null;
        com.cysanix.isg.predictor.data.item.LeagueItem item = this.item;

        // Example: with a null item both strings stay null, and both TextViews are still handed
        // null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.members
                    itemMembers = item.getMembers();
                    // read item.leagueName
                    itemLeagueName = item.getLeagueName();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.membersTv, itemMembers);
            TextViewBindingAdapter.setText(this.leagueNameTv, itemLeagueName);
        }
    }
    /**
     * Replaced by 0x2 in the constructor's invalidateAll, so the first pass sees only the
     * full-rebind bit.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
