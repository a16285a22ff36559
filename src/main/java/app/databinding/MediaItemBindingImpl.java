/*
 * Shows a MediaItem's thumbnail, loaded from its URL through BindingAdapters.loadImageCached, and
 * its title. setItem marks dirty bit 0x1 and invalidateAll marks bit 0x2. executeBindings clears
 * them and, if either was set, reads both properties and updates both views together. The item's
 * properties are not observed, so edits inside an unchanged item appear only after another setItem
 * or invalidateAll.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cysanix.isg.predictor.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.predictor.BindingAdapters;

public class MediaItemBindingImpl extends MediaItemBinding  {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The guideline has no expressions and takes slot 3; slots 0 to 2 hold the root, the
        // thumbnail and the title.
        sViewsWithIds.put(R.id.news_title_guide, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public MediaItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private MediaItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.thumbnailIv.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleTv.setTag(null);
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only when the id equals 1, the same number setItem passes to
        // notifyPropertyChanged. Any other id returns false.
        if (1 == variableId) {
            setItem((com.cysanix.isg.predictor.data.item.MediaItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.cysanix.isg.predictor.data.item.MediaItem Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * With no local fields no observer can fire, so this always returns false.
     */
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
        java.lang.String itemTitle = null;
        java.lang.String itemThumbnailUrl = null;
        com.cysanix.isg.predictor.data.item.MediaItem item = this.item;

        // Example: a null item leaves both the URL and the title null, and both nulls are still
        // passed to their adapters.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.thumbnailUrl
                    itemThumbnailUrl = item.getThumbnailUrl();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.loadImageCached(this.thumbnailIv, itemThumbnailUrl);
            TextViewBindingAdapter.setText(this.titleTv, itemTitle);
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
