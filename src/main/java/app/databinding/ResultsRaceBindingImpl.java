/*
 * Drives three views from three boolean LiveData values of the view model: the results list, a
 * progress bar and a message text are each made visible or hidden. setViewModel marks bit 3 and
 * requests a rebind. executeBindings then fetches each LiveData, registers it as local field 0, 1
 * or 2, and reads its current value. Later emissions come back through onFieldChange, which marks
 * only the matching bit, so the next pass touches one view.
 */
package app.databinding;

import com.cysanix.isg.predictor.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.cysanix.isg.predictor.ui.results.race.ResultsRaceViewModel;

import app.predictor.BindingAdapters;

public class ResultsRaceBindingImpl extends ResultsRaceBinding  {

    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout rootLayout;
    private final ProgressBar progressBar;
    private final TextView messageText;

    public ResultsRaceBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ResultsRaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching the three registration slots used
        // in executeBindings and onFieldChange.
        super(bindingComponent, root, 3
            , (RecyclerView) bindings[1]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.messageText = (TextView) bindings[3];
        this.messageText.setTag(null);
        this.resultsList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
    public void setViewModel(ResultsRaceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.viewModel) {
            setViewModel((ResultsRaceViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot passed to updateLiveDataRegistration: 0 for the
        // hasResults LiveData, 1 for loading and 2 for empty. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onHasResultsChanged((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onLoadingChanged((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onEmptyChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onHasResultsChanged(LiveData<Boolean> ViewModelHasResults, int fieldId) {
        // Only a change reported with field id 0 marks the hasResults bit (0x1) and returns true,
        // so the base class schedules a rebind; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingChanged(LiveData<Boolean> ViewModelLoading, int fieldId) {
        // Same rule as above, for the loading bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmptyChanged(LiveData<Boolean> ViewModelEmpty, int fieldId) {
        // Same rule, for the empty bit 0x4.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Boolean> viewModelEmpty = null;
        LiveData<Boolean> viewModelHasResults = null;
        LiveData<Boolean> viewModelLoading = null;
        ResultsRaceViewModel viewModel = mViewModel;
        Boolean viewModelHasResultsGetValue = null;
        Boolean viewModelLoadingGetValue = null;
        Boolean viewModelEmptyGetValue = null;
        boolean viewModelHasResultsGetValueBoolean = false;
        boolean viewModelEmptyGetValueBoolean = false;
        boolean viewModelLoadingGetValueBoolean = false;

        // Mask 0x1f is every bit, so this block is skipped only when nothing is dirty. Inside it,
        // masks 0x19, 0x1a and 0x1c each pair one LiveData bit with the view-model bit 0x8 and the
        // full-rebind bit 0x10.
        if ((dirtyFlags & 0x1fL) != 0) {
            // The list's visibility follows the view model's normal-state LiveData, which this
            // binding tracks as hasResults.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.hasResults
                        viewModelHasResults = viewModel.getNormalState();
                    }
                    // Registration runs even with a null view model, passing null, so slot 0 stops
                    // following a LiveData from an earlier model.
                    updateLiveDataRegistration(0, viewModelHasResults);

                if (viewModelHasResults != null) {
                    // read viewModel.hasResults.getValue()
                    viewModelHasResultsGetValue = viewModelHasResults.getValue();
                }

                // read safeUnbox(viewModel.hasResults.getValue())
                viewModelHasResultsGetValueBoolean = ViewDataBinding.safeUnbox(viewModelHasResultsGetValue);
            }
            // The progress bar follows the loading-state LiveData, registered in slot 1.
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoadingState();
                    }
                    updateLiveDataRegistration(1, viewModelLoading);

                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                }

                // read safeUnbox(viewModel.loading.getValue())
                viewModelLoadingGetValueBoolean = ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
            }
            // The message text follows the error-state LiveData, which this binding tracks as
            // empty in slot 2.
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.empty
                        viewModelEmpty = viewModel.getErrorState();
                    }
                    updateLiveDataRegistration(2, viewModelEmpty);

                if (viewModelEmpty != null) {
                    // read viewModel.empty.getValue()
                    viewModelEmptyGetValue = viewModelEmpty.getValue();
                }

                // read safeUnbox(viewModel.empty.getValue())
                viewModelEmptyGetValueBoolean = ViewDataBinding.safeUnbox(viewModelEmptyGetValue);
            }
        }
        // Each view is updated only when its own mask matches. For example, a loading emission
        // sets 0x2, and 0x2 matches only 0x1a, so only the progress bar is touched.
        if ((dirtyFlags & 0x1cL) != 0) {
            BindingAdapters.bindVisible(this.messageText, viewModelEmptyGetValueBoolean);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            BindingAdapters.bindVisible(this.progressBar, viewModelLoadingGetValueBoolean);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            BindingAdapters.bindVisible(this.resultsList, viewModelHasResultsGetValueBoolean);
        }
    }
    // bit 0: hasResults, bit 1: loading, bit 2: empty, bit 3: viewModel, bit 4: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
