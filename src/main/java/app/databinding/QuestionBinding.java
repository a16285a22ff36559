/*
 * Binds one question card to a QuestionItem and a QuestionsViewModel. The item supplies the
 * question number, the label, the locked overlay and a slide index. For that slide, the view model
 * supplies three pairs of LiveData, each a Boolean from hasPredictionAt and a PredictionItem, for
 * prediction slots 0, 1 and 2. Setters and LiveData callbacks only set bits in dirtyFlags and
 * request a rebind. executeBindings later takes those bits and touches only the views whose masks
 * intersect them. Clicks on each slot's prediction view or lock icon reach onClick through
 * ClickHandler source ids, and onClick removes the prediction in that slot.
 */
package app.databinding;

import com.cysanix.isg.predictor.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.cysanix.isg.predictor.data.item.PredictionItem;
import com.cysanix.isg.predictor.data.item.QuestionItem;
import com.cysanix.isg.predictor.ui.common.prediction.MultiPredictionView;
import com.cysanix.isg.predictor.ui.play.questions.master.QuestionsViewModel;

import app.predictor.BindingAdapters;
import callback.ClickHandler;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class QuestionBinding extends AbstractQuestionsBinding implements ClickHandler.Listener {

    // View ids without a binding expression, mapped to their index in the bindings array
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Bit map: 0x1 and 0x2 are slot 0's Boolean and prediction LiveData, 0x4 and 0x8 are slot 1's,
     * and 0x10 and 0x20 are slot 2's. 0x40 is the item, 0x80 is the view model and 0x100 is full
     * invalidation. Starting at -1 sets every bit, but the constructor's invalidateAll replaces
     * this with 0x100.
     */
    private long dirtyFlags = -1L;

    private final CardView cardView;
    private final ConstraintLayout contentLayout;
    private final TextView questionNumTv;
    private final TextView labelTv;

    private final ImageView firstLockIv;
    private final ImageView secondLockIv;

    private final ImageView thirdLockIv;
    private final View.OnClickListener thirdLockClick;

    private final View.OnClickListener firstLockClick;
    private final View.OnClickListener secondPredictionClick;
    private final View.OnClickListener firstPredictionClick;

    private final View.OnClickListener thirdPredictionClick;
    private final View.OnClickListener secondLockClick;

    static {
        // Indices 10 to 14 follow the ten tagged views (0 to 9) in the 15-slot array that
        // mapBindings fills. These views carry no binding expression, so they are found by id
        // instead of by tag.
        viewIdMap.put(com.cysanix.isg.predictor.R.id.locked_state_view, 10);
        viewIdMap.put(com.cysanix.isg.predictor.R.id.top_ct, 11);
        viewIdMap.put(com.cysanix.isg.predictor.R.id.selected_predictions_ct, 12);
        viewIdMap.put(com.cysanix.isg.predictor.R.id.predictions_list_ct, 13);
        viewIdMap.put(com.cysanix.isg.predictor.R.id.recycler_view, 14);
    }

    public QuestionBinding(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 15, null, viewIdMap));
    }

    private QuestionBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the local field count, one per LiveData registered in executeBindings under ids
        // 0 to 5. Indices 4, 6 and 8 are the MultiPredictionView for each slot, which the
        // superclass holds.
        super(
                bindingComponent,
                root,
                6,
                (MultiPredictionView) bindings[4],
                (View) bindings[10],
                (ConstraintLayout) bindings[13],
                (RecyclerView) bindings[14],
                (MultiPredictionView) bindings[6],
                (LinearLayout) bindings[12],
                (MultiPredictionView) bindings[8],
                (LinearLayout) bindings[11]);

        // Every view resolved from a tag has that tag cleared, so the layout's binding markers do
        // not stay on the views.
        this.firstPredictionView.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.questionNumTv = (TextView) bindings[2];
        this.questionNumTv.setTag(null);
        this.labelTv = (TextView) bindings[3];
        this.labelTv.setTag(null);
        this.firstLockIv = (ImageView) bindings[5];
        this.firstLockIv.setTag(null);
        this.secondLockIv = (ImageView) bindings[7];
        this.secondLockIv.setTag(null);
        this.thirdLockIv = (ImageView) bindings[9];
        this.thirdLockIv.setTag(null);
        this.secondPredictionView.setTag(null);
        this.thirdPredictionView.setTag(null);
        setRootTag(root);
        // Source ids come in pairs per slot: 1 and 2 are slot 0's prediction view and lock icon, 3
        // and 4 are slot 1's, and 5 and 6 are slot 2's. onClick folds each pair into a single slot
        // index.
        this.thirdLockClick = new ClickHandler(this, 6);
        this.firstLockClick = new ClickHandler(this, 2);
        this.secondPredictionClick = new ClickHandler(this, 3);
        this.firstPredictionClick = new ClickHandler(this, 1);
        this.thirdPredictionClick = new ClickHandler(this, 5);
        this.secondLockClick = new ClickHandler(this, 4);
        // Sets only bit 0x100, which every mask in executeBindings includes, so the first pass
        // binds all views and installs the click listeners.
        invalidateAll();
    }

    /**
     * A fieldId other than 0 returns false and leaves the flags alone, so no rebind follows. For
     * 0, bit 0x2 is set so the next pass refetches and rebinds slot 0's prediction.
     */
    private boolean onChangeFirstPrediction(LiveData<PredictionItem> firstPrediction, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * Same rule as for slot 0, with bit 0x8 for slot 1's prediction.
     */
    private boolean onChangeSecondPrediction(LiveData<PredictionItem> secondPrediction, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        return true;
    }

    /**
     * Same rule, with bit 0x20 for slot 2's prediction.
     */
    private boolean onChangeThirdPrediction(LiveData<PredictionItem> thirdPrediction, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        return true;
    }

    /**
     * Same rule, with bit 0x1 for slot 0's Boolean, which drives the visibility of that slot's
     * prediction view and lock icon.
     */
    private boolean onChangeFirstLocked(LiveData<Boolean> firstLocked, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Same rule, with bit 0x4 for slot 1's Boolean.
     */
    private boolean onChangeSecondLocked(LiveData<Boolean> secondLocked, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        return true;
    }

    /**
     * Same rule, with bit 0x10 for slot 2's Boolean.
     */
    private boolean onChangeThirdLocked(LiveData<Boolean> thirdLocked, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFirstLocked((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeFirstPrediction((LiveData<PredictionItem>) object, fieldId);
            case 2:
                return onChangeSecondLocked((LiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeSecondPrediction((LiveData<PredictionItem>) object, fieldId);
            case 4:
                return onChangeThirdLocked((LiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeThirdPrediction((LiveData<PredictionItem>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setItem(QuestionItem item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setViewModel(QuestionsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Assigns rather than ORs, because 0x100 alone is in every mask and already forces a complete
     * rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        QuestionItem item = this.item;
        QuestionsViewModel viewModel = this.viewModel;
        boolean locked;
        boolean secondLocked;
        PredictionItem secondPrediction;
        boolean thirdLocked;
        PredictionItem thirdPrediction;
        boolean firstLocked;
        PredictionItem firstPrediction;
        String questionNum;
        String label;
        // 0x1ff covers all nine bits. If none is set, only defaults are assigned, and no apply
        // block below runs because each tests a subset of these bits.
        if ((0x1ffL & dirtyFlags) != 0L) {
            // Item values are read only when the item or full invalidation is dirty. A null item
            // gives an unlocked state and null texts.
            if ((dirtyFlags & 0x140L) != 0L && item != null) {
                locked = item.isLocked();
                questionNum = item.getQuestionNum();
                label = item.getLabel();
            } else {
                locked = false;
                questionNum = null;
                label = null;
            }
            int slide;
            // A null item falls back to slide 0, so the view model is still asked for slide 0's
            // slot LiveData.
            if (item != null) {
                slide = item.getSlide();
            } else {
                slide = 0;
            }
            // Mask 0x1c1 combines full invalidation, the view model, the item and slot 0's Boolean
            // bit. Example: a change on local field 0 sets 0x1, and 0x1 & 0x1c1 is nonzero, so
            // this slot's Boolean is refetched and its visibility rebound.
            if ((dirtyFlags & 0x1c1L) != 0L) {
                LiveData<Boolean> lockedData;
                if (viewModel != null) {
                    lockedData = viewModel.hasPredictionAt(slide, 0);
                } else {
                    lockedData = null;
                }
                // Registering under id 0 replaces whatever LiveData id 0 observed before, even
                // with null. After a slide or view model change, the old LiveData no longer
                // reaches onFieldChange.
                updateLiveDataRegistration(0, lockedData);
                // safeUnbox turns a null LiveData or a null value into false.
                firstLocked = ViewDataBinding.safeUnbox(lockedData != null ? lockedData.getValue() : null);
            } else {
                firstLocked = false;
            }
            // Same pattern for slot 0's prediction under id 1 and bit 0x2. A missing LiveData
            // binds a null PredictionItem.
            if ((dirtyFlags & 0x1c2L) != 0L) {
                LiveData<PredictionItem> predictionData;
                if (viewModel != null) {
                    predictionData = viewModel.getPredictionLiveData(slide, 0);
                } else {
                    predictionData = null;
                }
                updateLiveDataRegistration(1, predictionData);
                if (predictionData != null) {
                    firstPrediction = predictionData.getValue();
                } else {
                    firstPrediction = null;
                }
            } else {
                firstPrediction = null;
            }
            // Slot 1 repeats the pattern with ids 2 and 3 and bits 0x4 and 0x8.
            if ((dirtyFlags & 0x1c4L) != 0L) {
                LiveData<Boolean> lockedData;
                if (viewModel != null) {
                    lockedData = viewModel.hasPredictionAt(slide, 1);
                } else {
                    lockedData = null;
                }
                updateLiveDataRegistration(2, lockedData);
                secondLocked = ViewDataBinding.safeUnbox(lockedData != null ? lockedData.getValue() : null);
            } else {
                secondLocked = false;
            }
            if ((dirtyFlags & 0x1c8L) != 0L) {
                LiveData<PredictionItem> predictionData;
                if (viewModel != null) {
                    predictionData = viewModel.getPredictionLiveData(slide, 1);
                } else {
                    predictionData = null;
                }
                updateLiveDataRegistration(3, predictionData);
                if (predictionData != null) {
                    secondPrediction = predictionData.getValue();
                } else {
                    secondPrediction = null;
                }
            } else {
                secondPrediction = null;
            }
            // Slot 2 repeats the pattern with ids 4 and 5 and bits 0x10 and 0x20.
            if ((dirtyFlags & 0x1d0L) != 0L) {
                LiveData<Boolean> lockedData;
                if (viewModel != null) {
                    lockedData = viewModel.hasPredictionAt(slide, 2);
                } else {
                    lockedData = null;
                }
                updateLiveDataRegistration(4, lockedData);
                thirdLocked = ViewDataBinding.safeUnbox(lockedData != null ? lockedData.getValue() : null);
            } else {
                thirdLocked = false;
            }
            if ((dirtyFlags & 0x1e0L) != 0L) {
                LiveData<PredictionItem> predictionData;
                if (viewModel != null) {
                    predictionData = viewModel.getPredictionLiveData(slide, 2);
                } else {
                    predictionData = null;
                }
                updateLiveDataRegistration(5, predictionData);
                if (predictionData != null) {
                    thirdPrediction = predictionData.getValue();
                } else {
                    thirdPrediction = null;
                }
            } else {
                thirdPrediction = null;
            }
        } else {
            // These defaults are never applied, since every apply block below tests bits inside
            // 0x1ff.
            questionNum = null;
            label = null;
            locked = false;
            firstLocked = false;
            firstPrediction = null;
            thirdLocked = false;
            thirdPrediction = null;
            secondPrediction = null;
            secondLocked = false;
        }
        // The listeners are final and never change, so they are attached only on full
        // invalidation.
        if ((dirtyFlags & 0x100L) != 0L) {
            this.firstPredictionView.setOnClickListener(firstPredictionClick);
            this.firstLockIv.setOnClickListener(firstLockClick);
            this.secondLockIv.setOnClickListener(secondLockClick);
            this.thirdLockIv.setOnClickListener(thirdLockClick);
            this.secondPredictionView.setOnClickListener(secondPredictionClick);
            this.thirdPredictionView.setOnClickListener(thirdPredictionClick);
        }
        // The one hasPredictionAt value sets the visibility of both slot 0's prediction view and
        // its lock icon.
        if ((dirtyFlags & 0x1c1L) != 0L) {
            BindingAdapters.bindVisible(this.firstPredictionView, firstLocked);
            BindingAdapters.bindVisible(this.firstLockIv, firstLocked);
        }
        if ((dirtyFlags & 0x1c2L) != 0L) {
            BindingAdapters.bindPrediction(this.firstPredictionView, firstPrediction);
        }
        // The locked overlay and both texts depend only on the item, so only the item bit or full
        // invalidation rebinds them.
        if ((dirtyFlags & 0x140L) != 0L) {
            BindingAdapters.bindVisible(this.lockedStateView, locked);
            TextViewBindingAdapter.setText(this.questionNumTv, questionNum);
            TextViewBindingAdapter.setText(this.labelTv, label);
        }
        if ((0x1c4L & dirtyFlags) != 0L) {
            BindingAdapters.bindVisible(this.secondLockIv, secondLocked);
            BindingAdapters.bindVisible(this.secondPredictionView, secondLocked);
        }
        if ((0x1d0L & dirtyFlags) != 0L) {
            BindingAdapters.bindVisible(this.thirdLockIv, thirdLocked);
            BindingAdapters.bindVisible(this.thirdPredictionView, thirdLocked);
        }
        if ((0x1c8L & dirtyFlags) != 0L) {
            BindingAdapters.bindPrediction(this.secondPredictionView, secondPrediction);
        }
        if ((dirtyFlags & 0x1e0L) != 0L) {
            BindingAdapters.bindPrediction(this.thirdPredictionView, thirdPrediction);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Each case reads the view model and item into locals. It calls removePrediction with the
        // item's slide and the slot for that pair of source ids, and does nothing if either is
        // null.
        switch (sourceId) {
            // Prediction card and lock icon of each slot select that slot
            case 1:
            case 2: {
                QuestionsViewModel viewModel = this.viewModel;
                QuestionItem item = this.item;
                if (viewModel != null && item != null) {
                    viewModel.removePrediction(item.getSlide(), 0);
                }
                break;
            }
            case 3:
            case 4: {
                QuestionsViewModel viewModel = this.viewModel;
                QuestionItem item = this.item;
                if (viewModel != null && item != null) {
                    viewModel.removePrediction(item.getSlide(), 1);
                }
                break;
            }
            case 5:
            case 6: {
                QuestionsViewModel viewModel = this.viewModel;
                QuestionItem item = this.item;
                if (viewModel != null && item != null) {
                    viewModel.removePrediction(item.getSlide(), 2);
                }
                break;
            }
            default:
                break;
        }
    }
}
