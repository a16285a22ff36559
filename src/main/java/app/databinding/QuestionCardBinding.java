/*
 * Binds one question card: the question number and label go into two text views, and a complete
 * button is enabled from the view model's all-answered LiveData, shown only for the last question,
 * and submits predictions when clicked. Bits: 1 is the all-answered LiveData (local id 0), 2 the
 * view model, 4 the item and 8 the full pass from invalidateAll. Setters set bits and request a
 * rebind, and executeBindings takes a snapshot of the bits, clears them and recomputes only what
 * the masks select.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import callback.ClickHandler;
import app.predictor.BindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cysanix.isg.predictor.BR;
import com.cysanix.isg.predictor.R;
import com.cysanix.isg.predictor.data.item.QuestionItem;
import com.cysanix.isg.predictor.ui.play.questions.master.QuestionsViewModel;

public class QuestionCardBinding extends QuestionBinding2 implements ClickHandler.Listener {

    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Four views are found by id and not by binding tag. They take slots 5 to 8 of the 9-slot
        // array and are passed to the base class, while slots 0 to 4 are tagged views.
        viewsWithIds.put(R.id.locked_state_view, 5);
        viewsWithIds.put(R.id.top_ct, 6);
        viewsWithIds.put(R.id.recycler_view, 7);
        viewsWithIds.put(R.id.complete_button_ct, 8);
    }
    // Bit mask of the bindings that still have to be executed
    private long dirtyFlags = -1L;
    private final CardView cardView;
    private final ConstraintLayout contentLayout;
    private final TextView titleView;
    private final TextView descriptionView;
    private final Button completeButton;
    private final View.OnClickListener callback;

    public QuestionCardBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, null, viewsWithIds));
    }

    private QuestionCardBinding(DataBindingComponent component, View root, Object[] arr) {
        // The base class receives slots 8, 5, 7 and 6 in that order, and the 1 is the single local
        // observable slot used for the all-answered LiveData.
        super(component, root, 1, (FrameLayout)arr[8], (View)arr[5], (RecyclerView)arr[7], (LinearLayout)arr[6]);
        this.cardView = (CardView)arr[0];
        this.cardView.setTag((Object)null);
        this.contentLayout = (ConstraintLayout)arr[1];
        this.contentLayout.setTag((Object)null);
        this.titleView = (TextView)arr[2];
        this.titleView.setTag((Object)null);
        this.descriptionView = (TextView)arr[3];
        this.descriptionView.setTag((Object)null);
        this.completeButton = (Button)arr[4];
        this.completeButton.setTag((Object)null);
        this.setRootTag(root);
        // Created once here, and attached to completeButton only during a pass with bit 8 set.
        this.callback = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return (this.dirtyFlags != 0L);
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            // 8 is part of masks 15, 14, 12 and 11, so a full pass recomputes every value and
            // rebinds every view.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int index) {
        boolean result;
        switch(localFieldId) {
            case 0:
                // Local id 0 is the slot that executeBindings registers with
                // getAllAnsweredLiveData.
                result = this.onLockedChanged((MutableLiveData)observable, index);
                break;
            default:
                result = false;
                break;
        }

        return result;
    }

    private boolean onLockedChanged(MutableLiveData<Boolean> observable, int index) {
        boolean result;
        // Only index 0 marks bit 1 and asks for a rebind; any other index is ignored and returns
        // false.
        if (index == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }

            result = true;
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public void setItem(QuestionItem item) {
        super.item = item;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }

        // The numeric id is sent as it stands, while the other setters use BR constants.
        this.notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setViewModel(QuestionsViewModel viewModel) {
        super.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        QuestionsViewModel viewModel = super.viewModel;
        QuestionItem item = super.item;
        boolean completeDisabled = false;
        String label = null;
        String title = null;
        boolean lastQuestion = false;
        boolean locked = false;
        LiveData allAnsweredLiveData;
        // 15 covers all four bits; 11 = 8 + 2 + 1 covers the all-answered value, and 14 = 8 + 4 +
        // 2 covers the last-question check.
        if ((15L & dirtyFlags) != 0L) {
            boolean allAnswered = false;
            if ((11L & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    allAnsweredLiveData = viewModel.getAllAnsweredLiveData();
                } else {
                    allAnsweredLiveData = null;
                }

                // Re-registering slot 0 moves the observer to the current model's LiveData; with a
                // null model the slot is cleared.
                this.updateLiveDataRegistration(0, allAnsweredLiveData);
                Boolean allAnsweredObject = allAnsweredLiveData != null ? (Boolean)allAnsweredLiveData.getValue() : null;
                allAnswered = ViewDataBinding.safeUnbox(allAnsweredObject);
                // A null view model or unset value unboxes to false, and negating it leaves the
                // button disabled.
                completeDisabled = !allAnswered;
            }

            if ((14L & dirtyFlags) != 0L) {
                // Locked, label and title are taken only when the item bit 4 or full pass 8 is set
                // and the item is non-null; if the item is null they stay false or null.
                if ((12L & dirtyFlags) != 0L && item != null) {
                    locked = item.isLocked();
                    label = item.getQuestionNum();
                    title = item.getLabel();
                }

                // A null item falls back to slide 0, and a null view model leaves lastQuestion
                // false, which hides the button. The check runs again when either the item or the
                // view model changes.
                int slide = 0;
                if (item != null) {
                    slide = item.getSlide();
                }

                if (viewModel != null) {
                    lastQuestion = viewModel.isLastQuestion(slide);
                }
            }
        }

        if ((12L & dirtyFlags) != 0L) {
            // Note that label, from getQuestionNum, goes to titleView, and title, from getLabel,
            // goes to descriptionView.
            BindingAdapters.bindVisible(super.separatorView, locked);
            TextViewBindingAdapter.setText(this.titleView, label);
            TextViewBindingAdapter.setText(this.descriptionView, title);
        }

        if ((8L & dirtyFlags) != 0L) {
            this.completeButton.setOnClickListener(this.callback);
        }

        if ((dirtyFlags & 11L) != 0L) {
            // This runs when bit 8, 2 or 1 is set, so a new all-answered value alone, with flags
            // 1, updates only the button's enabled state.
            BindingAdapters.bindEnabled(this.completeButton, completeDisabled);
        }

        if ((14L & dirtyFlags) != 0L) {
            BindingAdapters.bindVisible(this.completeButton, lastQuestion);
        }

    }

    @Override
    public final void onClick(int sourceId, View view) {
        // The view model is read at click time, so a click with no model set does nothing.
        QuestionsViewModel viewModel = super.viewModel;
        boolean viewModelNonNull = viewModel != null;
        if (viewModelNonNull) {
            viewModel.submitPredictions();
        }

    }
}
