/*
 * Binds a name and a subtitle into two text views, and makes a click on the pin view call
 * refreshLeagues on the bound view model. Each setter stores its value in the base-class field,
 * sets one bit in dirtyFlags, notifies observers and requests a rebind. executeBindings later
 * takes a snapshot of the bits, clears them and updates only the views those bits cover. Bit 1 is
 * the name, 2 the subtitle, 4 the view model and 8 the full pass that the constructor starts
 * through invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cysanix.isg.predictor.BR;
import com.cysanix.isg.predictor.R;
import com.cysanix.isg.predictor.ui.leagues.main.LeaguesMainViewModel;

public class LeaguePinBinding extends LeaguesMainBinding5 implements ClickHandler.Listener {

    /**
     * Gives the one view found by id, not by binding tag, slot 4 of the array that mapBindings
     * fills; that slot becomes labelView.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.league_pin_title_tv, 4);
    }
    // Bit mask of the bindings that still have to be executed
    private long dirtyFlags = -1L;
    private final LinearLayout pinLayout;
    private final android.view.View.OnClickListener callback;

    public LeaguePinBinding(DataBindingComponent component, View root) {
        // mapBindings fills a 5-slot array from the inflated views, and the private constructor
        // casts each slot by position, so the slot order has to match the layout.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, viewsWithIds));
    }

    private LeaguePinBinding(DataBindingComponent component, View root, Object[] arr) {
        super(component, root, 0, (TextView)arr[1], (TextView)arr[3], (TextView)arr[4], (TextView)arr[2]);
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.subtitleView.setTag((Object)null);
        this.pinView.setTag((Object)null);
        this.nameView.setTag((Object)null);
        this.pinLayout = (LinearLayout)arr[0];
        this.pinLayout.setTag((Object)null);
        this.setRootTag(root);
        // The listener is created once and is attached to pinView only during a pass that has bit
        // 8 set.
        this.callback = new ClickHandler(this, 1);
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
            // Bit 8 is part of every mask that executeBindings checks, so setting the flags to 8
            // alone refreshes both text views and attaches the click listener.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int index) {
        // Nothing observable is registered (the local field count is 0), so no field change ever
        // marks a binding dirty.
        return false;
    }

    @Override
    public void setSubtitle(String subtitle) {
        super.subtitle = subtitle;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }

    @Override
    public void setName(String name) {
        super.name = name;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.name);
        super.requestRebind();
    }

    @Override
    public void setViewModel(LeaguesMainViewModel viewModel) {
        super.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The bits are read and cleared under the lock, so a setter that runs while binding is
            // in progress sets fresh bits for the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String name = super.name;
        String subtitle = super.subtitle;
        // Mask 9 is the name bit 1 plus bit 8, and mask 10 below is the subtitle bit 2 plus bit 8.
        // For example, after setSubtitle alone the flags are 2, so only subtitleView is written.
        long temp = 9L & dirtyFlags;

        if ((10L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(super.subtitleView, subtitle);
        }

        if ((dirtyFlags & 8L) != 0L) {
            this.pinView.setOnClickListener(this.callback);
        }

        if (temp != 0L) {
            TextViewBindingAdapter.setText(this.nameView, name);
        }

    }

    @Override
    public final void onClick(int sourceId, View view) {
        // The view model is read when the click happens, so a click before setViewModel does
        // nothing and a later click reaches the current model; bit 4 therefore needs no view
        // update.
        LeaguesMainViewModel viewModel = super.viewModel;
        boolean viewModelNonNull = viewModel != null;
        if (viewModelNonNull) {
            viewModel.refreshLeagues();
        }

    }
}
