/*
 * Pushes an EvreZoViewModel's countdown LiveData into two views: the season header's visibility
 * and the countdown view. setViewModel, invalidateAll and the LiveData callback each set a bit in
 * mDirtyFlags under the object lock and then request a rebind. executeBindings takes and clears
 * those bits, re-reads the countdown, moves its observer and updates both views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.predictor.BindingAdapters;

import com.cysanix.isg.predictor.BR;
import com.cysanix.isg.predictor.R;

public class EvreZoBindingImpl extends EvreZoBinding  {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views without expressions take slots 3 to 8. Slots 0 to 2 hold the root card,
        // seasonHeader and countdownView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headerFullName, 3);
        sViewsWithIds.put(R.id.playHeaderSubtitle, 4);
        sViewsWithIds.put(R.id.heroImageView, 5);
        sViewsWithIds.put(R.id.newsRv, 6);
        sViewsWithIds.put(R.id.loading, 7);
        sViewsWithIds.put(R.id.errorTv, 8);
    }
    @NonNull
    private final androidx.cardview.widget.CardView rootCard;

    public EvreZoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private EvreZoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observer slot 0 for the countdown LiveData. Following the
        // base constructor's parameter order, bindings[3] becomes fullNameTv and bindings[4]
        // becomes heroNameTv.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (com.cysanix.isg.predictor.ui.common.countdown.CountdownView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[5]
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.seasonHeader.setTag(null);
        this.countdownView.setTag(null);
        this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
        this.rootCard.setTag(null);
        // The all-ones field initializer runs after super() and before this body, so the
        // invalidateAll call here leaves only the full-rebind bit 0x4.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
     * Returns true only for BR.viewModel; any other id returns false and changes nothing. A
     * non-null value of another type fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.cysanix.isg.predictor.ui.evrezo.EvreZoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.cysanix.isg.predictor.ui.evrezo.EvreZoViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 lies inside the 0x7 mask, so replacing the model, even with null, makes the
            // next pass re-read the countdown.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCountdown((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCountdown(androidx.lifecycle.MutableLiveData<java.lang.Integer> Countdown, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true; any other id reports no change.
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
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change arriving during this pass sets a
        // fresh bit instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer countdownGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> countdown = null;
        boolean boolean1 = false;
        com.cysanix.isg.predictor.ui.evrezo.EvreZoViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x7L) != 0) {
            // read countdown
            countdown = viewModel != null ? viewModel.getCountdown() : null;
            // Moves observer slot 0 to the current LiveData, so a replaced or null model no longer
            // triggers onChangeCountdown through the old one.
            updateLiveDataRegistration(0, countdown);
            if (countdown != null) {
                // read countdown.getValue()
                countdownGetValue = countdown.getValue();
            }
            // read countdown.getValue() != null
            boolean1 = (countdownGetValue) != (null);
        }

        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapters.bindVisible(this.seasonHeader, boolean1);
            BindingAdapters.bindCountdown(this.countdownView, countdownGetValue);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): countdown
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
