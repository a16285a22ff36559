/*
 * Binds the play screen to PlayMainViewModel. Four LiveData values from the model decide which
 * parts are shown, the race name and countdown, and the hero image, while four click listeners
 * call back into the model. Each LiveData is registered under a local field id from 0 to 3, and a
 * change sets its dirty bit, from 0x1 to 0x8; setViewModel sets 0x10 and invalidateAll sets 0x20.
 * executeBindings recomputes only the values whose mask meets the pending bits, re-registers the
 * matching LiveData so a swapped model is observed, and pushes the results into views through the
 * BindingAdapters helpers.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.predictor.BindingAdapters;

import callback.ClickHandler;

import com.cysanix.isg.predictor.BR;
import com.cysanix.isg.predictor.R;
import com.cysanix.isg.predictor.data.item.RaceSummaryItem;
import com.cysanix.isg.predictor.ui.common.countdown.CountdownView;
import com.cysanix.isg.predictor.ui.play.main.PlayMainViewModel;

public class PlayMainBinding extends PlayMainBaseBinding implements ClickHandler.Listener {

    /**
     * The ids here fill slots 9 to 15. Slots 0 to 8, the root card and the views that receive
     * bound values or listeners, are filled by mapBindings without entries, for 16 slots in all.
     */
    private static final SparseIntArray playMainViewIdMap;
    static {
        playMainViewIdMap = new SparseIntArray();
        playMainViewIdMap.put(R.id.heroImageView, 9);
        playMainViewIdMap.put(R.id.prizeIvContainer, 10);
        playMainViewIdMap.put(R.id.heroImageBarrier, 11);
        playMainViewIdMap.put(R.id.button_ct, 12);
        playMainViewIdMap.put(R.id.news_rv, 13);
        playMainViewIdMap.put(R.id.loading, 14);
        playMainViewIdMap.put(R.id.errorTv, 15);
    }

    // views
    private final CardView heroCard;
    private final LinearLayout predictedContainer;
    // listeners
    private final View.OnClickListener primaryClickListener;
    private final View.OnClickListener secondaryClickListener;
    private final View.OnClickListener tertiaryClickListener;
    private final View.OnClickListener heroClickListener;

    /**
     * Starts with all bits set; invalidateAll in the constructor replaces this with 0x20.
     */
    private long dirtyFlags = -1;
    public PlayMainBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, PlayMainBinding.playMainViewIdMap));
    }
    private PlayMainBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 4 is the number of watched LiveData fields. It matches the four cases in
        // onFieldChange and the four updateLiveDataRegistration slots.
        super(bindingComponent, view, 4, (FrameLayout) bindings[12]
            , (TextView) bindings[3], (CountdownView) bindings[4], (Button) bindings[8]
            , (TextView) bindings[15], (TextView) bindings[1], (Barrier) bindings[11]
            , (View) bindings[9], (ProgressBar) bindings[14], (RecyclerView) bindings[13]
            , (Button) bindings[5], (ImageView) bindings[2], (ConstraintLayout) bindings[10]
            , (Button) bindings[7]);
        // initialize components
        this.countdownLabel.setTag(null);
        this.countdownView.setTag(null);
        this.primaryButton.setTag(null);
        this.fullNameLabel.setTag(null);
        this.heroCard = (CardView) bindings[0];
        this.heroCard.setTag(null);
        this.predictedContainer = (LinearLayout) bindings[6];
        this.predictedContainer.setTag(null);
        this.secondaryButton.setTag(null);
        this.heroImage.setTag(null);
        this.tertiaryButton.setTag(null);

        setRootTag(view);
        // listeners
        primaryClickListener = new ClickHandler(this, 4);
        // The ids given here and on the line above are the ones onClick switches on: 4 for the
        // primary button, 2 for the secondary, 3 for the tertiary and 1 for the hero image.
        secondaryClickListener = new ClickHandler(this, 2);
        tertiaryClickListener = new ClickHandler(this, 3);
        heroClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is hasPredicted, 1 is
        // hasNotPredicted, 2 is the selected race and 3 is the prize URL.
        switch (localFieldId) {
            case 0 :
                return onChangePrimaryFlag((LiveData<Boolean>) variable, fieldId);
            case 1 :
                return onChangeSecondaryFlag((LiveData<Boolean>) variable, fieldId);
            case 2 :
                return onChangeRaceField((MutableLiveData<RaceSummaryItem>) variable, fieldId);
            case 3 :
                return onChangeHeroImageUrl((MutableLiveData<String>) variable, fieldId);
        }
        return false;
    }

    private boolean onChangePrimaryFlag(LiveData<Boolean> primaryFlag, int fieldId) {
        // Only fieldId 0, the whole-value change that a LiveData reports, marks bit 0x1. Returning
        // true tells the superclass to schedule a rebind, while false leaves the views alone; the
        // three handlers below follow the same pattern.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
           }
        }
        return false;
    }

    private boolean onChangeSecondaryFlag(LiveData<Boolean> secondaryFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
           }
        }
        return false;
    }

    /**
     * Bit 0x4 feeds the race name, the countdown label's visibility and the countdown value.
     */
    private boolean onChangeRaceField(MutableLiveData<RaceSummaryItem> raceField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
           }
        }
        return false;
    }

    /**
     * Bit 0x8 feeds only the hero image load.
     */
    private boolean onChangeHeroImageUrl(MutableLiveData<String> heroImageUrlField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
           }
        }
        return false;
    }

    @Override
    public void setViewModel(PlayMainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x10 is in every recompute mask below. A new model therefore refreshes all four
            // values and moves the LiveData observers to the new model's fields.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onClick(int viewModelFunction, View v) {
        // Every case reads viewModel at click time and does nothing while it is null. The primary
        // (4) and secondary (2) buttons both lead to openHome.
        switch (viewModelFunction) {
            case 1 : {
                PlayMainViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.requestRetry();
                }
                break;
            }
            case 2 : {
                PlayMainViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openHome();
                }
                break;
            }
            case 3 : {
                PlayMainViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.requestDismiss();
                }
                break;
            }
            case 4 : {
                PlayMainViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openHome();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once so that all the blocks below work with one model reference.
        PlayMainViewModel viewModel = this.viewModel;
        String heroImageUrl = null;
        boolean notPrimaryFlag;
        boolean notSecondaryFlag;
        String viewModelRaceFieldGetValueRaceFullname;
        Integer raceFieldGetValueRaceStartTimeRemaining;
        boolean hasRaceStartTimeRemaining;

        // 0x3f covers all six bits. With none pending, every value takes its default and no view
        // branch below runs either, since each one tests a subset of these bits.
        if ((dirtyFlags & 0x3fL) != 0) {

                // 0x31 is hasPredicted's own bit plus the model bit and the full-refresh bit.
                if ((dirtyFlags & 0x31L) != 0) {
                        LiveData<Boolean> primaryFlag1 = null;
                        if(viewModel != null) {
                            // read viewModel.primaryFlag
                            primaryFlag1 = viewModel.getHasPredicted();
                        }
                        // Registering even a null LiveData drops the observer on whatever slot 0
                        // watched before, so an old model's value no longer triggers rebinds.
                        // safeUnbox turns a null Boolean into false, so a missing model, LiveData
                        // or value yields notPrimaryFlag true, while a value of true yields false.
                        updateLiveDataRegistration(0, primaryFlag1);
                        // read !(viewModel.primaryFlag.getValue())
                        notPrimaryFlag = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(primaryFlag1 != null ? primaryFlag1.getValue() : null));
                }
                else {
                        notPrimaryFlag = false;
                }
                if ((dirtyFlags & 0x32L) != 0) {
                        LiveData<Boolean> secondaryFlag1 = null;
                        if(viewModel != null) {
                            // read viewModel.secondaryFlag
                            secondaryFlag1 = viewModel.getHasNotPredicted();
                        }
                        updateLiveDataRegistration(1, secondaryFlag1);
                        // read !(viewModel.secondaryFlag.getValue())
                        notSecondaryFlag = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(secondaryFlag1 != null ? secondaryFlag1.getValue() : null));
                }
                else {
                        notSecondaryFlag = false;
                }
                if ((dirtyFlags & 0x34L) != 0) {
                        // This is a raw LiveData type, hence the cast of its value to
                        // RaceSummaryItem below.
                        LiveData viewModelRaceField = null;
                        if(viewModel != null) {
                            // read viewModel.raceField
                            viewModelRaceField = viewModel.getSelectedRace();
                        }
                        updateLiveDataRegistration(2, viewModelRaceField);
                        RaceSummaryItem raceFieldGetValue = null;
                        if (viewModelRaceField != null) {
                            // read raceField.getValue()
                            raceFieldGetValue = (RaceSummaryItem) viewModelRaceField.getValue();
                        }
                        // A null race leaves both the name and the remaining time null, so
                        // hasRaceStartTimeRemaining is false. A race with a remaining time of 90
                        // gives true and passes 90 to bindCountdown.
                        if (raceFieldGetValue != null) {
                            // read raceField.getValue().raceStartTimeRemaining
                            raceFieldGetValueRaceStartTimeRemaining = raceFieldGetValue.getRaceStartTimeRemaining();
                            // read raceField.getValue().fullName
                            viewModelRaceFieldGetValueRaceFullname = raceFieldGetValue.getFullName();
                        }
                        else {
                            viewModelRaceFieldGetValueRaceFullname = null;
                            raceFieldGetValueRaceStartTimeRemaining = null;
                        }
                        hasRaceStartTimeRemaining = (raceFieldGetValueRaceStartTimeRemaining) != (null);
                }
                else {
                        viewModelRaceFieldGetValueRaceFullname = null;
                        raceFieldGetValueRaceStartTimeRemaining = null;
                        hasRaceStartTimeRemaining = false;
                }
                if ((dirtyFlags & 0x38L) != 0) {
                        LiveData heroImageUrlField = null;
                        if(viewModel != null) {
                            // read viewModel.heroImageUrl
                            heroImageUrlField = viewModel.getPrize();
                        }
                        updateLiveDataRegistration(3, heroImageUrlField);
                        // With no model or no LiveData, the URL stays null and loadImage receives
                        // null.
                        if (heroImageUrlField != null) {
                            heroImageUrl = (String) heroImageUrlField.getValue();
                        }
                }
        }
        else {
                raceFieldGetValueRaceStartTimeRemaining = null;
                heroImageUrl = null;
                viewModelRaceFieldGetValueRaceFullname = null;
                notPrimaryFlag = false;
                notSecondaryFlag = false;
                hasRaceStartTimeRemaining = false;
        }

        // Each view update tests the same mask as the value it uses, so a view is touched only
        // when its inputs may have changed.
        if ((dirtyFlags & 0x34L) != 0) {
            BindingAdapters.bindVisible(this.countdownLabel, hasRaceStartTimeRemaining);
            BindingAdapters.bindCountdown(this.countdownView, raceFieldGetValueRaceStartTimeRemaining);
            TextViewBindingAdapter.setText(this.fullNameLabel, viewModelRaceFieldGetValueRaceFullname);
        }
        // Listeners are set only on the full-refresh bit 0x20, which the constructor's
        // invalidateAll sets. The listener objects never change, so they do not need to be set
        // again on later passes.
        if ((dirtyFlags & 0x20L) != 0) {
            this.primaryButton.setOnClickListener(primaryClickListener);
            this.secondaryButton.setOnClickListener(secondaryClickListener);
            this.heroImage.setOnClickListener(heroClickListener);
            this.tertiaryButton.setOnClickListener(tertiaryClickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Because the flags are negated, predictedContainer receives hidden=true unless
            // hasPredicted is true. The secondary button below likewise receives hidden=true
            // unless hasNotPredicted is true.
            BindingAdapters.bindHidden(this.predictedContainer, notPrimaryFlag);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            BindingAdapters.bindHidden(this.secondaryButton, notSecondaryFlag);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            BindingAdapters.loadImage(this.heroImage, heroImageUrl);
        }
    }
}
