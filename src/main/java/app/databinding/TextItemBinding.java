/*
 * Shows a single title string in a text view. setTitle stores the title in the base class, sets
 * bit 1, notifies and requests a rebind. executeBindings writes the text when bit 1 or bit 2 is
 * set, and bit 2 is the full pass that the constructor starts through invalidateAll.
 */
package app.databinding;

import com.cysanix.isg.predictor.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class TextItemBinding extends TitleBinding {

    /**
     * No views are found by id, so every view comes from the 2-slot array by binding tag: slot 0
     * is the root frame and slot 1 the text view.
     */
    private static final SparseIntArray viewsWithIds = null;
    // Bit mask of the bindings that still have to be executed
    private long dirtyFlags = -1L;
    private final FrameLayout rootLayout;
    private final TextView textView;

    public TextItemBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, viewsWithIds));
    }

    private TextItemBinding(DataBindingComponent component, View root, Object[] arr) {
        // 0 local observable slots, which is why onFieldChange always returns false.
        super(component, root, 0);
        this.rootLayout = (FrameLayout)arr[0];
        this.rootLayout.setTag((Object)null);
        this.textView = (TextView)arr[1];
        this.textView.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return (this.dirtyFlags != 0L);
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int index) {
        return false;
    }

    @Override
    public void setTitle(String title) {
        super.title = title;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String title = super.title;
        // Mask 3 = title bit 1 + full-pass bit 2; for example, setTitle after construction leaves
        // the flags at 1, and the text is rewritten even if the title is null.
        if ((3L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.textView, title);
        }

    }
}
