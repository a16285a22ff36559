/*
 * Binds the play screen's card to PlayMainViewModel. Four LiveData values drive the predicted
 * section, the secondary button, the countdown and race name, and the hero image, and four click
 * listeners forward to view-model actions. Each LiveData has its own dirty bit, so a change to one
 * recomputes and re-applies only the views that depend on it. A new view model (bit 4) or a full
 * rebind (bit 5) refreshes everything. executeBindings takes a snapshot of mDirtyFlags, clears it
 * under the lock, re-registers the observers it reads and applies the updates grouped by the same
 * masks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.cysanix.isg.predictor.BR;
import com.cysanix.isg.predictor.R;
import com.cysanix.isg.predictor.data.item.RaceSummaryItem;
import com.cysanix.isg.predictor.ui.play.main.PlayMainViewModel;

public class PlayMainBindingImpl extends PlayMainBaseBinding implements callback.ClickHandler.Listener {

  private static final SparseIntArray sViewsWithIds;

  static {
    // Seven views are located by id into slots 9 to 15. mapBindings resolves the remaining slots 0
    // to 8 without this table.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.heroImageView, 9);
    sViewsWithIds.put(R.id.prizeIvContainer, 10);
    sViewsWithIds.put(R.id.heroImageBarrier, 11);
    sViewsWithIds.put(R.id.button_ct, 12);
    sViewsWithIds.put(R.id.news_rv, 13);
    sViewsWithIds.put(R.id.loading, 14);
    sViewsWithIds.put(R.id.errorTv, 15);
  }
  // views
  private final CardView cardView;
  private final LinearLayout predictedLayout;
  // listeners
  private final android.view.View.OnClickListener resultsClickListener;
  private final android.view.View.OnClickListener detailsClickListener;
  private final android.view.View.OnClickListener retryClickListener;
  private final android.view.View.OnClickListener playClickListener;

  public PlayMainBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Sixteen slots in all. This class keeps slot 0, the card, and slot 6, the predicted layout,
    // and the base constructor receives the rest.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
  }

  private PlayMainBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count of 4 matches the four LiveData registrations, ids 0 to 3, made in
    // executeBindings.
    super(bindingComponent, root, 4
        , (android.widget.FrameLayout) bindings[12]
        , (android.widget.TextView) bindings[3]
        , (com.cysanix.isg.predictor.ui.common.countdown.CountdownView) bindings[4]
        , (android.widget.Button) bindings[8]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[1]
        , (androidx.constraintlayout.widget.Barrier) bindings[11]
        , (android.view.View) bindings[9]
        , (android.widget.ProgressBar) bindings[14]
        , (androidx.recyclerview.widget.RecyclerView) bindings[13]
        , (android.widget.Button) bindings[5]
        , (android.widget.ImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (android.widget.Button) bindings[7]
    );
    this.countdownLabel.setTag(null);
    this.countdownView.setTag(null);
    this.primaryButton.setTag(null);
    this.fullNameLabel.setTag(null);
    this.cardView = (androidx.cardview.widget.CardView) bindings[0];
    this.cardView.setTag(null);
    this.predictedLayout = (android.widget.LinearLayout) bindings[6];
    this.predictedLayout.setTag(null);
    this.secondaryButton.setTag(null);
    this.heroImage.setTag(null);
    this.tertiaryButton.setTag(null);
    setRootTag(root);
    // listeners
    this.resultsClickListener = new callback.ClickHandler(this, 2);
    this.detailsClickListener = new callback.ClickHandler(this, 4);
    this.retryClickListener = new callback.ClickHandler(this, 3);
    this.playClickListener = new callback.ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void setViewModel(
      PlayMainViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // Bit 4 is part of every recompute mask (0x31, 0x32, 0x34, 0x38), so a new view model causes
      // all four LiveData values to be re-read and re-registered.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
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

  public void invalidateAll() {
    synchronized (this) {
      // Bit 5 is also part of every mask, and it is the only bit that attaches the click
      // listeners.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public final void onClick(int sourceId, android.view.View callbackArg_0) {
    // If no view model is set, a click does nothing. Sources 1 and 3, the hero image and the
    // tertiary button, call requestRetry. Sources 2 and 4, the secondary and primary buttons, call
    // openHome.
    switch (sourceId) {
      case 1: {
        // localize variables for thread safety
        // viewModel
        com.cysanix.isg.predictor.ui.play.main.PlayMainViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          viewModel.requestRetry();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // viewModel
        com.cysanix.isg.predictor.ui.play.main.PlayMainViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          viewModel.openHome();
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        // viewModel
        com.cysanix.isg.predictor.ui.play.main.PlayMainViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          viewModel.requestRetry();
        }
        break;
      }
      case 4: {
        // localize variables for thread safety
        // viewModel
        com.cysanix.isg.predictor.ui.play.main.PlayMainViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          viewModel.openHome();
        }
        break;
      }
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // These local field ids match the updateLiveDataRegistration calls: 0 is hasPredicted, 1
    // hasNotPredicted, 2 selectedRace and 3 the prize LiveData. Any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeFirstBooleanLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeSecondBooleanLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onChangeRaceSummaryLiveData((androidx.lifecycle.MutableLiveData<com.cysanix.isg.predictor.data.item.RaceSummaryItem>) object, fieldId);
      case 3 :
        return onChangeNameLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeFirstBooleanLiveData(androidx.lifecycle.LiveData<java.lang.Boolean> FirstBooleanLiveData, int fieldId) {
    // fieldId 0 signals a value change. Bit 0 then limits the next pass to the mask 0x31 work,
    // which is the hasPredicted value and predictedLayout.
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSecondBooleanLiveData(androidx.lifecycle.LiveData<java.lang.Boolean> SecondBooleanLiveData, int fieldId) {
    // Bit 1 triggers only the mask 0x32 work: the hasNotPredicted value and the secondary button.
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRaceSummaryLiveData(androidx.lifecycle.MutableLiveData<com.cysanix.isg.predictor.data.item.RaceSummaryItem> RaceSummaryLiveData, int fieldId) {
    // Bit 2 triggers only the mask 0x34 work: the countdown label, the countdown view and the full
    // name.
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeNameLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> NameLiveData, int fieldId) {
    // Bit 3 triggers only the mask 0x38 work: the hero image source.
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x8L;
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
    PlayMainViewModel viewModel = this.viewModel;
    java.lang.String viewModelNamePrizeGetValue = null;
    boolean notViewModelHasPredictedGetValue = false;
    boolean notViewModelHasNotPredictedGetValue = false;
    java.lang.String viewModelSelectedRaceGetValueFullName = null;
    java.lang.Integer viewModelSelectedRaceGetValueRaceStartTimeRemaining = null;
    boolean viewModelSelectedRaceGetValueRaceStartTimeRemainingJavaLangObjectNull = false;
    LiveData<java.lang.Boolean> viewModelHasPredicted = null;
    LiveData<java.lang.Boolean> viewModelHasNotPredicted = null;
    LiveData<RaceSummaryItem> viewModelSelectedRace = null;
    RaceSummaryItem viewModelSelectedRaceGetValue = null;
    LiveData<java.lang.String> viewModelNamePrize = null;

    // 0x3f covers all six bits. For example, a hasPredicted change leaves dirtyFlags at 0x01, so
    // only the 0x31 block runs and only predictedLayout is updated.
    if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hasPredicted
                    viewModelHasPredicted = viewModel.getHasPredicted();
                }
                // Registering null, when the view model or its LiveData is missing, removes the
                // old observer for field 0.
                updateLiveDataRegistration(0, viewModelHasPredicted);

                // read !viewModel.hasPredicted.getValue()
                notViewModelHasPredictedGetValue = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(viewModelHasPredicted != null ? viewModelHasPredicted.getValue() : null));
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hasNotPredicted
                    viewModelHasNotPredicted = viewModel.getHasNotPredicted();
                }
                updateLiveDataRegistration(1, viewModelHasNotPredicted);

                // read !viewModel.hasNotPredicted.getValue()
                notViewModelHasNotPredictedGetValue = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(viewModelHasNotPredicted != null ? viewModelHasNotPredicted.getValue() : null));
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.selectedRace
                    viewModelSelectedRace = viewModel.getSelectedRace();
                }
                updateLiveDataRegistration(2, viewModelSelectedRace);

                // A null selectedRace LiveData or value leaves the remaining time and the full
                // name null, which also makes the label's visibility flag false.
                if (viewModelSelectedRace != null) {
                    // read viewModel.selectedRace.getValue()
                    viewModelSelectedRaceGetValue = viewModelSelectedRace.getValue();
                }
                if (viewModelSelectedRaceGetValue != null) {
                    // read viewModel.selectedRace.getValue().raceStartTimeRemaining
                    viewModelSelectedRaceGetValueRaceStartTimeRemaining = viewModelSelectedRaceGetValue.getRaceStartTimeRemaining();
                    // read viewModel.selectedRace.getValue().fullName
                    viewModelSelectedRaceGetValueFullName = viewModelSelectedRaceGetValue.getFullName();
                }
                // read viewModel.selectedRace.getValue().raceStartTimeRemaining != null
                viewModelSelectedRaceGetValueRaceStartTimeRemainingJavaLangObjectNull = (viewModelSelectedRaceGetValueRaceStartTimeRemaining) != (null);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.namePrize
                    viewModelNamePrize = viewModel.getPrize();
                }
                updateLiveDataRegistration(3, viewModelNamePrize);

                if (viewModelNamePrize != null) {
                    // read viewModel.namePrize.getValue()
                    viewModelNamePrizeGetValue = viewModelNamePrize.getValue();
                }
            }
        }

        // Views are applied in the same groups as the reads above, so each view is touched only
        // when one of its inputs changed.
        if ((dirtyFlags & 0x34L) != 0) {

            app.predictor.BindingAdapters.bindVisible(this.countdownLabel, viewModelSelectedRaceGetValueRaceStartTimeRemainingJavaLangObjectNull);
            app.predictor.BindingAdapters.bindCountdown(this.countdownView, viewModelSelectedRaceGetValueRaceStartTimeRemaining);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fullNameLabel, viewModelSelectedRaceGetValueFullName);
        }
        // Listeners are attached only on a full rebind. The handlers read this.viewModel at click
        // time, so replacing the model needs no reattachment.
        if ((dirtyFlags & 0x20L) != 0) {

            this.primaryButton.setOnClickListener(detailsClickListener);
            this.secondaryButton.setOnClickListener(resultsClickListener);
            this.heroImage.setOnClickListener(playClickListener);
            this.tertiaryButton.setOnClickListener(retryClickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // bindHidden receives the negated hasPredicted value, so predictedLayout gets true
            // whenever no true value is present.
            app.predictor.BindingAdapters.bindHidden(this.predictedLayout, notViewModelHasPredictedGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            app.predictor.BindingAdapters.bindHidden(this.secondaryButton, notViewModelHasNotPredictedGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            app.predictor.BindingAdapters.loadImage(this.heroImage, viewModelNamePrizeGetValue);
        }
    }
    // dirty flag: bits 0-3 observed live data, bit 4 view model, bit 5 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
