/*
 * Binds a question card that also shows the prediction chosen for it. The static text comes from
 * the QuestionItem. Two LiveData values are fetched from QuestionsViewModel for the item's slide
 * at index 0 and observed: one sets whether the remove button and selected prediction are visible,
 * the other supplies the prediction shown. Dirty bits: 0x1 locked changed, 0x2 prediction changed,
 * 0x4 view model set, 0x8 item set, 0x10 full invalidation. Each section tests only the bits it
 * depends on. Clicks come back through ClickHandler ids 1 and 2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.predictor.BindingAdapters;
import callback.ClickHandler;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cysanix.isg.predictor.BR;
import com.cysanix.isg.predictor.R;
import com.cysanix.isg.predictor.data.item.PredictionItem;
import com.cysanix.isg.predictor.data.item.QuestionItem;
import com.cysanix.isg.predictor.ui.play.questions.master.QuestionsViewModel;

public class QuestionPredictionBinding extends QuestionsMasterBinding implements ClickHandler.Listener {
  private static final SparseIntArray sViewsWithIds;

  static {
    // Eleven slots: tagged views fill slots 0 to 5, and these five ids fill slots 6 to 10.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.locked_state_view, 6);
    sViewsWithIds.put(R.id.top_ct, 7);
    sViewsWithIds.put(R.id.selected_prediction_ct, 8);
    sViewsWithIds.put(R.id.prediction_list_ct, 9);
    sViewsWithIds.put(R.id.recycler_view, 10);
  }
  private final androidx.cardview.widget.CardView cardView;
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  private final android.widget.TextView questionNumText;
  private final android.widget.TextView labelText;
  private final android.widget.ImageView removeButton;
  private final android.view.View.OnClickListener predictionClickListener;
  private final android.view.View.OnClickListener removeButtonClickListener;

  private long mDirtyFlags = -1L;

  public QuestionPredictionBinding(DataBindingComponent bindingComponent, View view) {
   this(bindingComponent, view, mapBindings(bindingComponent, view, 11, null, sViewsWithIds));
  }
  private QuestionPredictionBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // A local field count of 2 reserves the two LiveData registrations used in executeBindings: id
    // 0 for locked and id 1 for the prediction.
    super(bindingComponent, view, 2
        , (android.view.View) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (android.widget.LinearLayout) bindings[8]
        , (com.cysanix.isg.predictor.ui.common.prediction.SinglePredictionView) bindings[4]
        , (android.widget.LinearLayout) bindings[7]
        );
    this.cardView = (androidx.cardview.widget.CardView) bindings[0];
    this.cardView.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.rootLayout.setTag(null);
    this.questionNumText = (android.widget.TextView) bindings[2];
    this.questionNumText.setTag(null);
    this.labelText = (android.widget.TextView) bindings[3];
    this.labelText.setTag(null);
    this.removeButton = (android.widget.ImageView) bindings[5];
    this.removeButton.setTag(null);
    this.selectedPrediction.setTag(null);
    setRootTag(view);
    predictionClickListener = new ClickHandler(this, 1);
    removeButtonClickListener = new ClickHandler(this, 2);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // 0x10 is the only bit that reattaches the click listeners and resets dimming, so only a
      // full invalidation does that work.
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
  public void setItem(com.cysanix.isg.predictor.data.item.QuestionItem Item) {
    this.mItem = Item;
    synchronized(this) {
      // Item bit 0x8 falls in every mask (0x18 for texts, 0x1d for visibility, 0x1e for the
      // prediction), because all of them depend on the item or its slide.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }
  @Override
  public void setViewModel(com.cysanix.isg.predictor.ui.play.questions.master.QuestionsViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // View model bit 0x4 is in masks 0x1d and 0x1e but not 0x18, so a new view model refetches
      // both LiveData values without touching the texts.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Cases match the ids passed to updateLiveDataRegistration. A true result makes the base class
    // schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeLocked((LiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangePredictionItem((LiveData<PredictionItem>) object, fieldId);
    }
    return false;
  }
  private boolean onChangePredictionItem(LiveData<PredictionItem> predictionItem, int fieldId) {
    // field id 0 stands for a change of the whole observed value
    if (fieldId == 0) {
      synchronized(this) {
        // Bit 0x2 is only in mask 0x1e, so a new prediction value rebinds just the selected
        // prediction.
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLocked(LiveData<Boolean> locked, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        // Bit 0x1 is only in mask 0x1d, so a change in the locked value reruns just the visibility
        // step.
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
    QuestionsViewModel viewModel = this.mViewModel;
    QuestionItem item = this.mItem;
    String itemLabel;
    PredictionItem predictionItemValue;
    boolean lockedValue;
    boolean itemLocked;
    String itemQuestionNum;

    // Mask 0x1f is every bit; when none is set, all values fall to the defaults in the else
    // branch.
    if ((dirtyFlags & 0x1fL) != 0) {
      // Texts are read only when the item bit or the full-invalidate bit is set. Otherwise they
      // stay null, but they are also not written, because the same 0x18 mask guards setText below.
      if ((dirtyFlags & 0x18L) != 0 && item != null) {
        // read item.label
        itemLabel = item.getLabel();
        // read item.locked
        itemLocked = item.isLocked();
        // read item.questionNum
        itemQuestionNum = item.getQuestionNum();
      } else {
        itemLocked = false;
        itemLabel = null;
        itemQuestionNum = null;
      }
      int itemSlide;
      // The slide is read whenever the item exists, even if only a LiveData bit is set, because
      // both LiveData lookups need it; with no item, slide 0 is used.
      if (item != null) {
        // read item.slide
        itemSlide = item.getSlide();
      } else {
        itemSlide = 0;
      }
      if ((dirtyFlags & 0x1dL) != 0) {
        LiveData<Boolean> locked;
        if (viewModel != null) {
          // Example: after setViewModel alone the flags are 0x4. 0x4 & 0x18 is 0, so the texts are
          // skipped, while 0x4 & 0x1d is nonzero, so this lookup reruns for the current slide.
          locked = viewModel.hasPredictionAt(itemSlide, 0);
        } else {
          locked = null;
        }
        // Registering replaces whatever LiveData was observed under id 0, so later changes arrive
        // through onChangeLocked; passing null stops observing.
        updateLiveDataRegistration(0, locked);
        // safeUnbox turns both a missing LiveData and a null value into false.
        lockedValue = safeUnbox(locked != null ? locked.getValue() : null);
      } else {
        lockedValue = false;
      }
      if ((dirtyFlags & 0x1eL) != 0) {
        LiveData<PredictionItem> predictionItem;
        if (viewModel != null) {
          predictionItem = viewModel.getPredictionLiveData(itemSlide, 0);
        } else {
          predictionItem = null;
        }
        // As with id 0, this swaps the observed prediction LiveData; its later changes come
        // through onChangePredictionItem.
        updateLiveDataRegistration(1, predictionItem);
        if (predictionItem != null) {
          predictionItemValue = predictionItem.getValue();
        } else {
          predictionItemValue = null;
        }
      } else {
        predictionItemValue = null;
      }
    } else {
      lockedValue = false;
      itemLocked = false;
      predictionItemValue = null;
      itemLabel = null;
      itemQuestionNum = null;
    }
    if ((dirtyFlags & 0x18L) != 0) {
      BindingAdapters.bindVisible(this.lockedStateView, itemLocked);
      TextViewBindingAdapter.setText(this.questionNumText, itemQuestionNum);
      TextViewBindingAdapter.setText(this.labelText, itemLabel);
    }
    if ((dirtyFlags & 0x10L) != 0) {
      this.removeButton.setOnClickListener(removeButtonClickListener);
      this.selectedPrediction.setOnClickListener(predictionClickListener);
      // Dimming is always set to false, and only on a full invalidation.
      BindingAdapters.bindDimmed(this.selectedPrediction, false);
    }
    if ((dirtyFlags & 0x1dL) != 0) {
      // Both views get the same flag, so they are shown or hidden together.
      BindingAdapters.bindVisible(this.removeButton, lockedValue);
      BindingAdapters.bindVisible(this.selectedPrediction, lockedValue);
    }
    if ((dirtyFlags & 0x1eL) != 0) {
      // Receives null when the view model, the LiveData or its value is missing.
      BindingAdapters.bindPrediction(this.selectedPrediction, predictionItemValue);
    }
  }

  @Override
  public final void onClick(int sourceId , android.view.View view) {
    switch(sourceId) {
    case 1:
      // localize variables for thread safety
      QuestionsViewModel viewModel = this.mViewModel;
      int itemSlide = 0;
      QuestionItem item = this.mItem;
      boolean itemNotNull = false;
      boolean viewModelNotNull = false;

      viewModelNotNull = (viewModel) != (null);
      itemNotNull = (item) != (null);
      // Both the view model and the item are needed; without either, the tap does nothing.
      if (viewModelNotNull&&itemNotNull) {
          // read item.slide
          itemSlide = item.getSlide();

        // Tapping the selected prediction removes the prediction at the item's slide, index 0.
        viewModel.removePrediction(itemSlide, 0);
      }
      break;
    case 2:
      // localize variables for thread safety
      QuestionsViewModel viewModel1 = this.mViewModel;
      int itemSlide1 = 0;
      boolean viewModelNotNull1 = false;
      QuestionItem item1 = this.mItem;
      boolean itemNotNull1 = false;

      viewModelNotNull1 = (viewModel1) != (null);
      itemNotNull1 = (item1) != (null);
      if (viewModelNotNull1&&itemNotNull1) {
          // read item.slide
          itemSlide1 = item1.getSlide();

        // The remove button takes the same path and removes the prediction at the item's slide,
        // index 0.
        viewModel1.removePrediction(itemSlide1, 0);
      }
      break;
    }
  }
}
