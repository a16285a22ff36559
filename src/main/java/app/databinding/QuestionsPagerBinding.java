/*
 * Shows loading, error and empty overlay layouts for a questions pager. All three come from the
 * single QuestionsViewState held in the view model's state LiveData. setViewModel, invalidateAll
 * and the slot 0 LiveData observer OR bits into mDirtyFlags. executeBindings snapshots and clears
 * them; on any bit it re-reads the state and sets all three visibilities together. The view pager
 * and page indicator are only looked up by id and handed to the parent; nothing here binds them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import app.predictor.BindingAdapters;
import com.cysanix.isg.predictor.BR;
import com.cysanix.isg.predictor.R;
import com.cysanix.isg.predictor.ui.play.questions.master.QuestionsViewModel;
import com.pixelcan.inkpageindicator.InkPageIndicator;

import questions.QuestionsViewState;

public class QuestionsPagerBinding extends QuestionsBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The pager and indicator take slots 4 and 5 of the mapBindings array; slots 0 to 3 are
        // the tagged layouts.
        sViewsWithIds.put(R.id.view_pager, 4);
        sViewsWithIds.put(R.id.page_indicator_view, 5);
    }

    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;
    private final ConstraintLayout mboundView1;
    private final ConstraintLayout mboundView2;
    private final ConstraintLayout mboundView3;

    public QuestionsPagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private QuestionsPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observation slot, used for the state LiveData.
        super(bindingComponent, root, 1
                , (InkPageIndicator) bindings[5]
                , (ViewPager) bindings[4]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 marks a full rebind. Together with 0x1 (state) and 0x2 (model), it makes up the
            // 0x7 mask.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false. A value of the wrong type
        // fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((QuestionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(QuestionsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass fetch the state LiveData again and re-register slot 0 on
            // it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelQuestions((LiveData<QuestionsViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelQuestions(LiveData<QuestionsViewState> ViewModelQuestionsStateLiveData, int fieldId) {
        // Only fieldId 0 sets the state bit; other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so bits set during the pass are kept for the next
        // one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelQuestionsIsErrorGet = false;
        LiveData<QuestionsViewState> viewModelQuestions = null;
        boolean viewModelQuestionsIsEmpty = false;
        QuestionsViewState viewModelQuestionsStateGet = null;
        boolean viewModelQuestionsIsLoadingGet = false;
        QuestionsViewModel viewModel = mViewModel;


        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.stateLiveData
                    viewModelQuestions = viewModel.getStateLiveData();
                }
                // With no model, null is registered, leaving slot 0 with no LiveData to observe.
                updateLiveDataRegistration(0, viewModelQuestions);


                if (viewModelQuestions != null) {
                    // read viewModel.stateLiveData.getValue()
                    viewModelQuestionsStateGet = viewModelQuestions.getValue();
                }


                // A null model, LiveData or state leaves all three flags false. Example: a state
                // whose isLoading() is true and whose isError() and isEmpty() are false passes
                // true to mboundView1 and false to the other two layouts.
                if (viewModelQuestionsStateGet != null) {
                    // read viewModel.stateLiveData.getValue().isError()
                    viewModelQuestionsIsErrorGet = viewModelQuestionsStateGet.isError();
                    // read viewModel.stateLiveData.getValue().isEmpty()
                    viewModelQuestionsIsEmpty = viewModelQuestionsStateGet.isEmpty();
                    // read viewModel.stateLiveData.getValue().isLoading()
                    viewModelQuestionsIsLoadingGet = viewModelQuestionsStateGet.isLoading();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Each flag is read on its own, so a state reporting two of them true passes true to
            // both layouts.
            BindingAdapters.bindVisible(this.mboundView1, viewModelQuestionsIsLoadingGet);
            BindingAdapters.bindVisible(this.mboundView2, viewModelQuestionsIsErrorGet);
            BindingAdapters.bindVisible(this.mboundView3, viewModelQuestionsIsEmpty);
        }
    }
}
