/*
 * Shows or hides parts of a player list screen from three LiveData<Boolean> values on a
 * LeagueViewModel. setViewModel stores the model and sets bit 8. executeBindings then registers
 * the model's isNormal, isError and isLoading LiveData under local ids 0, 1 and 2, reads their
 * current values and applies visibility through BindingAdapters.bindVisible. When a registered
 * LiveData changes, onFieldChange routes it by local id to a handler that sets bit 1, 2 or 4, so
 * the next pass re-reads only that value. Bit 16 is the full pass that the constructor starts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.predictor.BindingAdapters;

import com.cysanix.isg.predictor.BR;
import com.cysanix.isg.predictor.R;
import com.cysanix.isg.predictor.ui.leagues.league.LeagueViewModel;

public class LeaguePlayersBinding extends LeagueBinding {

    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // The recycler view found by id goes into slot 5 of the 6-slot mapBindings array and
        // becomes the second list passed to the base class.
        viewsWithIds.put(R.id.players_recycler_view, 5);
    }
    // Bit mask of the bindings that still have to be executed
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final LinearLayout footerLayout;
    private final ProgressBar progressBar;
    private final TextView messageView;

    public LeaguePlayersBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, viewsWithIds));
    }

    private LeaguePlayersBinding(DataBindingComponent component, View root, Object[] arr) {
        // The 3 here is the number of local observable slots, and it matches the three ids, 0 to
        // 2, that are used with updateLiveDataRegistration.
        super(component, root, 3, (RecyclerView)arr[1], (RecyclerView)arr[5]);
        this.primaryList.setTag((Object)null);
        this.rootLayout = (ConstraintLayout)arr[0];
        this.rootLayout.setTag((Object)null);
        this.footerLayout = (LinearLayout)arr[2];
        this.footerLayout.setTag((Object)null);
        this.progressBar = (ProgressBar)arr[3];
        this.progressBar.setTag((Object)null);
        this.messageView = (TextView)arr[4];
        this.messageView.setTag((Object)null);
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
            // Bit 16 is inside masks 25, 26 and 28, so this value re-reads all three LiveData and
            // reapplies every visibility.
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int index) {
        boolean result;
        // The local id is the slot number given to updateLiveDataRegistration: 0 is isNormal, 1 is
        // isError and 2 is isLoading. Any other id is ignored.
        switch(localFieldId) {
            case 0:
                result = this.onEmptyStateChanged((LiveData)observable, index);
                break;
            case 1:
                result = this.onAvailableChanged((LiveData)observable, index);
                break;
            case 2:
                result = this.onRefreshingChanged((LiveData)observable, index);
                break;
            default:
                result = false;
                break;
        }

        return result;
    }

    private boolean onEmptyStateChanged(LiveData<Boolean> observable, int index) {
        boolean result;
        // Only notifications with index 0 mark the bit and return true, which asks for a rebind;
        // any other index returns false and changes nothing.
        if (index == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }

            result = true;
        } else {
            result = false;
        }

        return result;
    }

    private boolean onAvailableChanged(LiveData<Boolean> observable, int index) {
        boolean result;
        if (index == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }

            result = true;
        } else {
            result = false;
        }

        return result;
    }

    private boolean onRefreshingChanged(LiveData<Boolean> observable, int index) {
        boolean result;
        if (index == 0) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
            }

            result = true;
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public void setViewModel(LeagueViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // A new view model sets bit 8, which is in masks 25, 26 and 28, so all three LiveData
            // are registered again from the new model.
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        LeagueViewModel viewModel = this.viewModel;
        boolean emptyStateBoolean = false;
        boolean refreshing = false;
        boolean error = false;
        // Mask 31 covers every bit, so this block runs whenever anything is dirty and fetches only
        // the LiveData whose own bit, or bit 8 or 16, is set.
        if ((31L & dirtyFlags) != 0L) {
            LiveData emptyState;
            // 25 = 16 + 8 + 1. The one local variable is reused for each LiveData in turn.
            if ((dirtyFlags & 25L) != 0L) {
                if (viewModel != null) {
                    emptyState = viewModel.isNormal();
                } else {
                    emptyState = null;
                }

                // Registering null, as when the view model is null, removes any earlier observer
                // in slot 0, and the value then unboxes to false.
                this.updateLiveDataRegistration(0, emptyState);
                // safeUnbox turns a null Boolean into false, so a missing model or an unset value
                // hides the views.
                emptyStateBoolean = ViewDataBinding.safeUnbox(emptyState != null ? (Boolean)emptyState.getValue() : null);
            }

            if ((dirtyFlags & 26L) != 0L) {
                if (viewModel != null) {
                    emptyState = viewModel.isError();
                } else {
                    emptyState = null;
                }

                this.updateLiveDataRegistration(1, emptyState);
                error = ViewDataBinding.safeUnbox(emptyState != null ? (Boolean)emptyState.getValue() : null);
            }

            if ((dirtyFlags & 28L) != 0L) {
                if (viewModel != null) {
                    emptyState = viewModel.isLoading();
                } else {
                    emptyState = null;
                }

                this.updateLiveDataRegistration(2, emptyState);
                refreshing = ViewDataBinding.safeUnbox(emptyState != null ? (Boolean)emptyState.getValue() : null);
            }
        }

        if ((25L & dirtyFlags) != 0L) {
            // The list and the footer share the isNormal value, so they are always shown or hidden
            // together.
            BindingAdapters.bindVisible(this.primaryList, emptyStateBoolean);
            BindingAdapters.bindVisible(this.footerLayout, emptyStateBoolean);
        }

        // 28 = 16 + 8 + 4; for example, after only isLoading changes, the flags are 4, so just
        // progressBar is updated.
        if ((dirtyFlags & 28L) != 0L) {
            BindingAdapters.bindVisible(this.progressBar, refreshing);
        }

        // 26 = 16 + 8 + 2, so only a change in isError, the view model or a full pass updates
        // messageView.
        if ((dirtyFlags & 26L) != 0L) {
            BindingAdapters.bindVisible(this.messageView, error);
        }

    }
}
