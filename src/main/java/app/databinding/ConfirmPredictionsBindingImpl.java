/*
 * Binds the confirm-predictions layout to its view model. Four buttons forward clicks to
 * view-model actions, and an observed signed-in LiveData decides whether the content section or
 * the bottom section is visible. Setters, LiveData callbacks and invalidateAll only OR bits into
 * mDirtyFlags and request a rebind. executeBindings then takes a snapshot of the flags, clears
 * them under the lock and does only the work those bits call for. Click listeners are attached on
 * full-rebind passes, such as the one the constructor schedules.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.cysanix.isg.predictor.BR;
import com.cysanix.isg.predictor.R;
import com.cysanix.isg.predictor.ui.play.confirm.ConfirmPredictionsViewModel;

public class ConfirmPredictionsBindingImpl extends ConfirmPredictionsBinding implements callback.ClickHandler.Listener {

  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 7, 8 and 9 are found through this id table. mapBindings resolves the remaining slots 0
    // to 6 without it.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_ct, 7);
    sViewsWithIds.put(R.id.confirm_title, 8);
    sViewsWithIds.put(R.id.promoBlock, 9);
  }
  // views
  private final android.widget.ScrollView scrollView;
  private final android.widget.Button firstButton;
  private final android.widget.Button secondButton;
  private final android.widget.Button thirdButton;
  private final android.widget.Button fourthButton;
  // listeners
  private final android.view.View.OnClickListener thirdClickListener;
  private final android.view.View.OnClickListener fourthClickListener;
  private final android.view.View.OnClickListener firstClickListener;
  private final android.view.View.OnClickListener secondClickListener;

  public ConfirmPredictionsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Ten slots in all: 0 is the scroll view, 1 the bottom layout, 2 and 3 the first two buttons,
    // 4 the content layout, 5 and 6 the last two buttons, and 7 to 9 come from the id table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private ConfirmPredictionsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count of 1 matches the single LiveData, which executeBindings registers as
    // field 0.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[8]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[7]
    );
    this.contentLayout.setTag(null);
    this.scrollView = (android.widget.ScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.firstButton = (android.widget.Button) bindings[2];
    this.firstButton.setTag(null);
    this.secondButton = (android.widget.Button) bindings[3];
    this.secondButton.setTag(null);
    this.thirdButton = (android.widget.Button) bindings[5];
    this.thirdButton.setTag(null);
    this.fourthButton = (android.widget.Button) bindings[6];
    this.fourthButton.setTag(null);
    this.bottomLayout.setTag(null);
    setRootTag(root);
    // listeners
    this.thirdClickListener = new callback.ClickHandler(this, 3);
    this.fourthClickListener = new callback.ClickHandler(this, 4);
    this.firstClickListener = new callback.ClickHandler(this, 1);
    this.secondClickListener = new callback.ClickHandler(this, 2);
    // Sets bit 2, so the first executeBindings pass both attaches the four listeners and computes
    // the two visibility values.
    invalidateAll();
  }

  @Override
  public void setViewModel(
      ConfirmPredictionsViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // Bit 1 falls inside mask 0x7 in executeBindings, so the next pass reads isSignedIn from the
      // new model and re-registers field 0 on that LiveData.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Returns true from construction until the first executeBindings pass, and again whenever a
    // setter or a LiveData change adds a bit.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final void onClick(int sourceId, android.view.View callbackArg_0) {
    // If no view model is set, the click is ignored. Source 1 calls onOpenQuestionsRequested, 2
    // calls onOpenResultsRequested, 3 calls onPullToRefreshTriggered and 4 calls
    // onAccountRequested.
    switch (sourceId) {
      case 1: {
        // localize variables for thread safety
        // viewModel
        com.cysanix.isg.predictor.ui.play.confirm.ConfirmPredictionsViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          viewModel.onOpenQuestionsRequested();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // viewModel
        com.cysanix.isg.predictor.ui.play.confirm.ConfirmPredictionsViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          viewModel.onOpenResultsRequested();
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        // viewModel
        com.cysanix.isg.predictor.ui.play.confirm.ConfirmPredictionsViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          viewModel.onPullToRefreshTriggered();
        }
        break;
      }
      case 4: {
        // localize variables for thread safety
        // viewModel
        com.cysanix.isg.predictor.ui.play.confirm.ConfirmPredictionsViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          viewModel.onAccountRequested();
        }
        break;
      }
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0 exists; any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeBooleanLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeBooleanLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> BooleanLiveData, int fieldId) {
    // fieldId 0 is the id that ViewDataBinding passes for a LiveData value change. Setting bit 0
    // and returning true makes the base class request a rebind.
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x1L;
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
    boolean viewModelSignedInStateGetValue = false;
    ConfirmPredictionsViewModel viewModel = this.viewModel;
    boolean notViewModelSignedInStateGetValue = false;
    LiveData<java.lang.Boolean> viewModelSignedInState = null;

    // Any of the three bits forces the signed-in value to be recomputed, because both visibility
    // bindings depend on it.
    if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isSignedIn
                    viewModelSignedInState = viewModel.isSignedIn();
                }
                // Passing null, when there is no view model or it has no LiveData, drops the
                // observer for field 0, so an earlier model's LiveData stops triggering rebinds.
                updateLiveDataRegistration(0, viewModelSignedInState);

                // read viewModel.isSignedIn.getValue()
                viewModelSignedInStateGetValue = ViewDataBinding.safeUnbox(viewModelSignedInState != null ? viewModelSignedInState.getValue() : null);
                notViewModelSignedInStateGetValue = ViewDataBinding.safeUnbox(!viewModelSignedInStateGetValue);
    }

        if ((dirtyFlags & 0x7L) != 0) {

            app.predictor.BindingAdapters.bindVisible(this.contentLayout, viewModelSignedInStateGetValue);
            app.predictor.BindingAdapters.bindVisible(this.bottomLayout, notViewModelSignedInStateGetValue);
        }
        // Listeners are attached only on a full rebind (bit 2), not on view-model or LiveData
        // changes. The handlers read this.viewModel at click time, so a replaced model still
        // receives the clicks.
        if ((dirtyFlags & 0x4L) != 0) {

            this.firstButton.setOnClickListener(firstClickListener);
            this.secondButton.setOnClickListener(secondClickListener);
            this.thirdButton.setOnClickListener(thirdClickListener);
            this.fourthButton.setOnClickListener(fourthClickListener);
        }
    }
    // dirty flag: bit 0 signed-in state, bit 1 view model, bit 2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
