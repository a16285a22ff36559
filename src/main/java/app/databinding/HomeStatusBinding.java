/*
 * Binds three Boolean LiveData streams from a HomeViewModel to visibility on a home status screen.
 * The value from isNormal() drives rootLayout, isLoading() drives the progress bar and isError()
 * drives the text view. Changes come in as bits OR-ed into mDirtyFlags under the instance lock,
 * from setViewModel, invalidateAll or the LiveData observers routed through onFieldChange.
 * executeBindings snapshots and clears those bits, then re-reads and re-applies only the values
 * whose masks the snapshot touches.
 */
package app.databinding;

import com.cysanix.isg.predictor.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.predictor.BindingAdapters;
import com.cysanix.isg.predictor.ui.home.HomeViewModel;

public class HomeStatusBinding extends HomeBinding {

    /**
     * Left null, so mapBindings is given no id-to-slot entries for this layout.
     */
    private static final SparseIntArray sViewIds;

    static {
        sViewIds = null;
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with the
     * full-rebind bit 0x10.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout mboundView0;
    private final ProgressBar mboundView2;
    private final TextView mboundView3;

    public HomeStatusBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects four views into an array. Index 1 is the ConstraintLayout handed to
        // the parent as rootLayout, and indexes 0, 2 and 3 are kept here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewIds));
    }

    private HomeStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData observation slots: 0 for isIdle, 1 for isError and 2 for
        // isLoading, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
                , (ConstraintLayout) bindings[1]
        );
        this.rootLayout.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Schedules the first full binding so every view gets its initial visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x10 alone is enough: each of the masks 0x19, 0x1a
            // and 0x1c in executeBindings includes it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the starting all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(HomeViewModel ViewModel) {
        // The field is written before the dirty bit so the rebind sees the new model. Bit 0x8 is
        // in all three masks, so a new model re-reads all three LiveData values and re-registers
        // their observers.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. An unknown slot returns
        // false and nothing is marked dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsIdle((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsError((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsLoading((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsIdle(LiveData<Boolean> ViewModelIsIdle, int fieldId) {
        // Only fieldId 0 sets the isIdle bit 0x1; any other id returns false, so no rebind
        // follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern with bit 0x2 for isError, which only the 0x1a mask covers.
     */
    private boolean onChangeViewModelIsError(LiveData<Boolean> ViewModelIsError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern with bit 0x4 for isLoading, which only the 0x1c mask covers.
     */
    private boolean onChangeViewModelIsLoading(LiveData<Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so bits set by another thread during the pass are
        // kept for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean viewModelIsIdleGet = null;
        LiveData<Boolean> viewModelIsIdle = null;
        HomeViewModel viewModel = this.viewModel;
        LiveData<Boolean> viewModelIsError = null;
        boolean viewModelIsIdleSafe = false;
        Boolean viewModelIsErrorGet = null;
        boolean viewModelIsErrorSafe = false;
        LiveData<Boolean> viewModelIsLoading = null;
        Boolean viewModelIsLoadingGet = null;
        boolean viewModelIsLoadingSafe = false;

        // 0x1f covers all five bits. For example, if only isError changed, dirtyFlags is 0x2: this
        // test passes, 0x19 and 0x1c fail, and only the 0x1a branch runs.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isIdle
                        viewModelIsIdle = viewModel.isNormal();
                    }
                    // Moves the slot 0 observer to the LiveData that isNormal() returns now, or to
                    // null when there is no model.
                    updateLiveDataRegistration(0, viewModelIsIdle);

                    // safeUnbox below turns a null value into false, whether the model, the
                    // LiveData or its value is missing.
                    if (viewModelIsIdle != null) {
                        // read viewModel.isIdle.getValue()
                        viewModelIsIdleGet = viewModelIsIdle.getValue();
                    }
                    // read safeUnbox(viewModel.isIdle.getValue())
                    viewModelIsIdleSafe = ViewDataBinding.safeUnbox(viewModelIsIdleGet);
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isError
                        viewModelIsError = viewModel.isError();
                    }
                    updateLiveDataRegistration(1, viewModelIsError);

                    if (viewModelIsError != null) {
                        // read viewModel.isError.getValue()
                        viewModelIsErrorGet = viewModelIsError.getValue();
                    }
                    // read safeUnbox(viewModel.isError.getValue())
                    viewModelIsErrorSafe = ViewDataBinding.safeUnbox(viewModelIsErrorGet);
            }
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading();
                    }
                    updateLiveDataRegistration(2, viewModelIsLoading);

                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading.getValue()
                        viewModelIsLoadingGet = viewModelIsLoading.getValue();
                    }
                    // read safeUnbox(viewModel.isLoading.getValue())
                    viewModelIsLoadingSafe = ViewDataBinding.safeUnbox(viewModelIsLoadingGet);
            }
        }
        // Views are set only for the masks that were hit, so the progress bar and text keep their
        // state when only isIdle changed.
        if ((dirtyFlags & 0x19L) != 0) {
            BindingAdapters.bindVisible(this.rootLayout, viewModelIsIdleSafe);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            BindingAdapters.bindVisible(this.mboundView2, viewModelIsLoadingSafe);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            BindingAdapters.bindVisible(this.mboundView3, viewModelIsErrorSafe);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.isIdle
        flag 1 (0x2L): viewModel.isError
        flag 2 (0x4L): viewModel.isLoading
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
