/*
 * Binds a question card to a QuestionItem. The question number and label go into two TextViews,
 * and the locked flag goes to BindingAdapters.bindVisible on the locked-state view. setItem marks
 * bit 0x2 and invalidateAll marks 0x4; the binding pass rebinds all three views when either bit is
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.predictor.BindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cysanix.isg.predictor.R;

public class QuestionItemBinding extends QuestionsMasterBinding2 {
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Seven slots: tagged views fill slots 0 to 3, and these ids fill slots 4 to 6, which go to
    // the base class as the locked-state view, the top layout and the RecyclerView.
    sViewsWithIds.put(R.id.locked_state_view, 4);
    sViewsWithIds.put(R.id.top_ct, 5);
    sViewsWithIds.put(R.id.recycler_view, 6);
  }
  private final androidx.cardview.widget.CardView lockedCard;
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  private final android.widget.TextView questionNumText;
  private final android.widget.TextView labelText;

  private long mDirtyFlags = -1L;

  public QuestionItemBinding(DataBindingComponent bindingComponent, View view) {
   this(bindingComponent, view, mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
  }
  private QuestionItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // Local field count 0 means nothing observable is registered, which is why onFieldChange
    // always returns false.
    super(bindingComponent, view, 0
        , (android.view.View) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.LinearLayout) bindings[5]
        );
    this.lockedCard = (androidx.cardview.widget.CardView) bindings[0];
    this.lockedCard.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.rootLayout.setTag(null);
    this.questionNumText = (android.widget.TextView) bindings[2];
    this.questionNumText.setTag(null);
    this.labelText = (android.widget.TextView) bindings[3];
    this.labelText.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 is the full-invalidate bit and is pending after construction.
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

  @Override
  public void setViewModel(com.cysanix.isg.predictor.ui.play.questions.master.QuestionsViewModel ViewModel) {
    this.viewModel = ViewModel;
  }
  @Override
  public void setItem(com.cysanix.isg.predictor.data.item.QuestionItem Item) {
    this.item = Item;
    // OR-ing keeps a pending 0x4, so setting an item before the first pass does not narrow that
    // pass.
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Bits are taken and cleared under the lock; a setItem racing with this pass leaves 0x2 set
      // for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String questionNumItemQuestionNum = null;
    com.cysanix.isg.predictor.data.item.QuestionItem item = this.item;
    String labelText = null;
    boolean itemLocked = false;

    if ((dirtyFlags & 0x6L) != 0) {
        // A null item leaves the label and number null and locked false, so both texts are cleared
        // and bindVisible gets false.
        if (item != null) {
          // read item.label
          labelText = item.getLabel();
          // read item.locked
          itemLocked = item.isLocked();
          // read item.questionNum
          questionNumItemQuestionNum = item.getQuestionNum();
        }
    }
    // Mask 0x6 is the item bit plus the full-invalidate bit, so either one rebinds all three views
    // together.
    if ((dirtyFlags & 0x6L) != 0) {
      BindingAdapters.bindVisible(this.lockedStateView, itemLocked);
      TextViewBindingAdapter.setText(this.questionNumText, questionNumItemQuestionNum);
      TextViewBindingAdapter.setText(this.labelText, labelText);
    }
  }
}
