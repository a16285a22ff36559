/*
 * Binds the results screen's visibility to three Boolean LiveData streams from
 * ResultsMainViewModel: getNormalState(), getErrorState() and getLoadingState(). Bits are OR-ed
 * into mDirtyFlags under the instance lock: 0x8 by setViewModel, 0x10 by invalidateAll, and 0x1,
 * 0x2 and 0x4 by the observers in slots 0 to 2. executeBindings snapshots and clears them, then
 * re-reads and re-applies only the streams whose masks the snapshot hits. Each pass re-registers
 * the observers on the LiveData the current model returns.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.predictor.BindingAdapters;
import com.cysanix.isg.predictor.BR;
import com.cysanix.isg.predictor.R;
import com.cysanix.isg.predictor.ui.results.main.ResultsMainViewModel;

/**
 * normalState drives both mboundView1 and emptyMessage, isLoading drives the progress bar and isError
 * drives the text. The recycler view has no binding.
 */
public class ResultsMainContentBinding extends ResultsMainBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // recycler_view is fetched by id into slot 5 of the six-slot array and handed to the
        // parent as recyclerView.
        sViewsWithIds.put(R.id.recycler_view, 5);
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x10.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout mboundView0;
    private final FrameLayout mboundView1;
    private final ProgressBar mboundView3;
    private final TextView mboundView4;

    public ResultsMainContentBinding(DataBindingComponent bindingComponent, View root) {
        // Slots 0 to 4 are tagged views: 0 and 1 are FrameLayouts, 2 the empty message, 3 the
        // progress bar and 4 the error text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ResultsMainContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed fields: normalState, isError and isLoading, in registration slots 0, 1 and 2.
        // Slot 2 is emptyMessage.
        super(bindingComponent, root, 3
                , (RecyclerView) bindings[5]
                , (TextView) bindings[2]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.emptyMessage.setTag(null);
        setRootTag(root);
        // Schedules the first pass; 0x10 is in every mask, so all three streams are read and
        // registered.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning replaces any pending bits, which loses nothing, since 0x10 alone reaches
            // every branch.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is still due, including the starting all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(ResultsMainViewModel ViewModel) {
        // The model is stored before its bit is set so the scheduled pass reads the new one. Bit
        // 0x8 re-fetches all three LiveData objects and replaces what each slot observes.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // BR.viewModel is reported so anything observing this binding's properties sees the new
        // model.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number chosen in updateLiveDataRegistration decides the handler; an unknown
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNormalState((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsError((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsLoading((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNormalState(LiveData<Boolean> ViewModelNormalState, int fieldId) {
        // Only fieldId 0 sets bit 0x1; other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsError(LiveData<Boolean> ViewModelIsError, int fieldId) {
        // Bit 0x2 reaches only the 0x1a branch, so an error change leaves the normal-state views
        // and the progress bar untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(LiveData<Boolean> ViewModelIsLoading, int fieldId) {
        // Bit 0x4 reaches only the 0x1c branch and the progress bar.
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
        // Snapshot and clear under the lock, so bits OR-ed in by an observer during the pass
        // survive for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Boolean> viewModelNormalState = null;
        Boolean viewModelIsLoadingGet = null;
        boolean viewModelIsErrorSafe = false;
        boolean viewModelNormalStateSafe = false;
        boolean viewModelIsLoadingSafe = false;
        Boolean viewModelIsErrorGet = null;
        Boolean viewModelNormalStateGet = null;
        ResultsMainViewModel viewModel = this.viewModel;
        LiveData<Boolean> viewModelIsError = null;
        LiveData<Boolean> viewModelIsLoading = null;

        // Example: a loading change alone gives dirtyFlags 0x4. 0x1f passes, 0x19 and 0x1a fail
        // and 0x1c passes, so only getLoadingState() is read and only the progress bar is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 = normalState 0x1 | viewModel 0x8 | full 0x10. The other masks swap in 0x2 or 0x4
            // the same way.
            if ((dirtyFlags & 0x19L) != 0) {

                    // A null model leaves the LiveData null, and its value then unboxes to false.
                    if (viewModel != null) {
                        // read viewModel.normalState
                        viewModelNormalState = viewModel.getNormalState();
                    }
                    // Binds slot 0 to the LiveData the model returns now, so later emissions come
                    // back through onFieldChange case 0.
                    updateLiveDataRegistration(0, viewModelNormalState);

                    if (viewModelNormalState != null) {
                        // read viewModel.normalState.getValue()
                        viewModelNormalStateGet = viewModelNormalState.getValue();
                    }
                    // read safeUnbox(viewModel.normalState.getValue())
                    viewModelNormalStateSafe = ViewDataBinding.safeUnbox(viewModelNormalStateGet);
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isError
                        viewModelIsError = viewModel.getErrorState();
                    }
                    // Slot 1 follows getErrorState(); its emissions come back as case 1.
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
                        viewModelIsLoading = viewModel.getLoadingState();
                    }
                    // Slot 2 follows getLoadingState(); its emissions come back as case 2.
                    updateLiveDataRegistration(2, viewModelIsLoading);

                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading.getValue()
                        viewModelIsLoadingGet = viewModelIsLoading.getValue();
                    }
                    // read safeUnbox(viewModel.isLoading.getValue())
                    viewModelIsLoadingSafe = ViewDataBinding.safeUnbox(viewModelIsLoadingGet);
            }
        }
        // Both views share the normalState bit and always change visibility together.
        if ((dirtyFlags & 0x19L) != 0) {
            // safeUnbox has turned a null value into false, so both views get false when there is
            // no model or no value yet.
            BindingAdapters.bindVisible(this.mboundView1, viewModelNormalStateSafe);
            BindingAdapters.bindVisible(this.emptyMessage, viewModelNormalStateSafe);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            BindingAdapters.bindVisible(this.mboundView3, viewModelIsLoadingSafe);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The error text follows getErrorState() through bit 0x2.
            BindingAdapters.bindVisible(this.mboundView4, viewModelIsErrorSafe);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.normalState
        flag 1 (0x2L): viewModel.isError
        flag 2 (0x4L): viewModel.isLoading
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
