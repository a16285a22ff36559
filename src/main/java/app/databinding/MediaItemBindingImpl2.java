/*
 * Shows one media item: setItem stores it, marks bit 0 dirty and asks for a rebind, and
 * executeBindings later copies its title and thumbnail URL onto the views. Dirty bits are read and
 * cleared under the instance lock, so a setter that runs during a rebind leaves its bit for the
 * next pass. A full rebind uses bit 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cysanix.isg.predictor.data.item.MediaItem;

import app.predictor.BindingAdapters;

public class MediaItemBindingImpl2 extends MediaItemBinding2  {

    /**
     * No id table is passed, so every slot of the three-view array comes from the views tagged for
     * binding, whose tags the constructor then clears.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;

    public MediaItemBindingImpl2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private MediaItemBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.thumbnail.setTag(null);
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
    public void setItem(MediaItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
        MediaItem item = mItem;
        String itemTitle = null;
        String itemThumbnailUrl = null;

        // Mask 0x3 covers the item bit and the full-rebind bit. For example, setItem sets 0x1, and
        // 0x1 & 0x3 is non-zero, so both views refresh. A null item leaves the title and URL null,
        // and those nulls are still passed on to the views.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.thumbnailUrl
                    itemThumbnailUrl = item.getThumbnailUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.loadImageCached(this.thumbnail, itemThumbnailUrl);
            TextViewBindingAdapter.setText(this.title, itemTitle);
        }
    }
    // bit 0: item, bit 1: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
