/*
 * Binds a summary answer card to a SummaryAnswerLongItem. It shows the correct answer's names and
 * team, a podium icon tinted with the correct team colour, an optional fastest-lap row and an
 * optional wrong-prediction panel with its own names and team colour. setItem and invalidateAll
 * set bits in dirtyFlags and request a rebind. executeBindings takes and clears those bits, reads
 * every value from the item at once and applies them together. Nothing is observed, so later
 * changes inside the item reach the views only through another setItem call.
 */
package app.databinding;

import com.cysanix.isg.predictor.BR;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cysanix.isg.predictor.data.item.FastestLapItem;
import com.cysanix.isg.predictor.data.item.PredictionItem;
import com.cysanix.isg.predictor.data.item.SummaryAnswerLongItem;

import app.predictor.BindingAdapters;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SummaryAnswerLongBinding extends AbstractSummaryAnswerLongBinding {

    // View ids without a binding expression, mapped to their index in the bindings array
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Bit 0x1 marks a new item and 0x2 marks full invalidation; executeBindings tests both
     * together through mask 3.
     */
    private long dirtyFlags = -1L;

    private final LinearLayout rootLayout;
    private final ConstraintLayout cardContainer;
    private final TextView lapTimeTv;

    private final ConstraintLayout wrongPredictionContainer;
    private final Group wrongPredictionGroup;
    private final TextView wrongTeamNameTv;
    private final TextView wrongAnswerErrorTv;

    private final View driverIndicatorView;

    private final LinearLayout fastestLapLayout;
    private final TextView avgSpeedTv;
    private final TextView lapNoTv;

    static {
        // Indices 19 to 22 follow the nineteen tagged views (0 to 18) in the 23-slot array that
        // mapBindings fills. These views have no binding expression and are found by id.
        viewIdMap.put(com.cysanix.isg.predictor.R.id.driver_name_ct, 19);
        viewIdMap.put(com.cysanix.isg.predictor.R.id.your_prediction_tv, 20);
        viewIdMap.put(com.cysanix.isg.predictor.R.id.wrong_prediction_driver_name_ct, 21);
        viewIdMap.put(com.cysanix.isg.predictor.R.id.wrong_prediction_end_iv, 22);
    }

    public SummaryAnswerLongBinding(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 23, null, viewIdMap));
    }

    private SummaryAnswerLongBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 fits the fact that nothing is registered for observation, which
        // is why onFieldChange can always return false.
        super(
                bindingComponent,
                root,
                0,
                (TextView) bindings[4],
                (TextView) bindings[5],
                (ConstraintLayout) bindings[19],
                (ImageView) bindings[2],
                (ImageView) bindings[11],
                (TextView) bindings[6],
                (TextView) bindings[15],
                (TextView) bindings[16],
                (ConstraintLayout) bindings[21],
                (ImageView) bindings[22],
                (View) bindings[14],
                (TextView) bindings[20]);

        // Each tagged view has its binding tag cleared once it is resolved.
        this.firstNameTv.setTag(null);
        this.lastNameTv.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardContainer = (ConstraintLayout) bindings[1];
        this.cardContainer.setTag(null);
        this.lapTimeTv = (TextView) bindings[10];
        this.lapTimeTv.setTag(null);
        this.wrongPredictionContainer = (ConstraintLayout) bindings[12];
        this.wrongPredictionContainer.setTag(null);
        this.wrongPredictionGroup = (Group) bindings[13];
        this.wrongPredictionGroup.setTag(null);
        this.wrongTeamNameTv = (TextView) bindings[17];
        this.wrongTeamNameTv.setTag(null);
        this.wrongAnswerErrorTv = (TextView) bindings[18];
        this.wrongAnswerErrorTv.setTag(null);
        this.driverIndicatorView = (View) bindings[3];
        this.driverIndicatorView.setTag(null);
        this.fastestLapLayout = (LinearLayout) bindings[7];
        this.fastestLapLayout.setTag(null);
        this.avgSpeedTv = (TextView) bindings[8];
        this.avgSpeedTv.setTag(null);
        this.lapNoTv = (TextView) bindings[9];
        this.lapNoTv.setTag(null);
        this.podiumIv.setTag(null);
        this.correctIconIv.setTag(null);
        this.teamNameTv.setTag(null);
        this.wrongFirstNameTv.setTag(null);
        this.wrongLastNameTv.setTag(null);
        this.wrongTeamIndicatorView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(SummaryAnswerLongItem item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    /**
     * Assigns 0x2 rather than ORing it in; either bit passes mask 3, so any rebind covers every
     * view anyway.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
        SummaryAnswerLongItem item = this.item;
        // Only bits 0x1 and 0x2 are ever set as triggers, so any pass with a dirty bit takes this
        // branch and rebinds every view.
        long itemFlags = dirtyFlags & 3L;
        boolean shouldShowFastestLap;
        Integer podiumIcon;
        int correctTeamColor;
        String wrongFirstName;
        String answerFirstName;
        String answerLastName;
        boolean answerTeamNameMissing;
        boolean podiumIconMissing;
        Drawable cardBackground;
        boolean showWrongPredictionGroup;
        boolean wrongTeamNameMissing;
        boolean wrongFirstNameMissing;
        boolean wrongLastNameMissing;
        boolean answerFirstNameMissing;
        boolean answerLastNameMissing;
        String wrongTeamName;
        boolean shouldShowWrongPrediction;
        String wrongLastName;
        boolean driverIndicatorVisibility;
        String answerTeamName;
        boolean showWrongAnswerErrorState;
        int wrongTeamColor;
        String lapTime;
        boolean shouldShowCorrectIcon;
        String lapNo;
        String avgSpeed;
        if (itemFlags != 0L) {
            PredictionItem wrongAnswer;
            PredictionItem answer;
            FastestLapItem fastestLap;
            // A null item leaves all flags false, both colours 0, the podium icon null and every
            // name null; the names later show as "-".
            if (item != null) {
                wrongAnswer = item.getWrongAnswer();
                answer = item.getAnswer();
                wrongTeamColor = item.getWrongTeamColor();
                shouldShowFastestLap = item.getShouldShowFastestLap();
                fastestLap = item.getFastestLap();
                podiumIcon = item.getPodiumIcon();
                shouldShowWrongPrediction = item.getShouldShowWrongPrediction();
                driverIndicatorVisibility = item.getDriverIndicatorVisibility();
                showWrongAnswerErrorState = item.getShowWrongAnswerErrorState();
                shouldShowCorrectIcon = item.getShouldShowCorrectIcon();
                correctTeamColor = item.getCorrectTeamColor();
            } else {
                correctTeamColor = 0;
                wrongAnswer = null;
                answer = null;
                wrongTeamColor = 0;
                shouldShowFastestLap = false;
                fastestLap = null;
                podiumIcon = null;
                shouldShowWrongPrediction = false;
                driverIndicatorVisibility = false;
                showWrongAnswerErrorState = false;
                shouldShowCorrectIcon = false;
            }
            if (itemFlags != 0L) {
                dirtyFlags |= shouldShowWrongPrediction ? 32768L : 16384L;
            }
            if (wrongAnswer != null) {
                wrongTeamName = wrongAnswer.getTeamName();
                wrongFirstName = wrongAnswer.getFirstName();
                wrongLastName = wrongAnswer.getLastName();
            } else {
                wrongTeamName = null;
                wrongLastName = null;
                wrongFirstName = null;
            }
            if (answer != null) {
                answerFirstName = answer.getFirstName();
                answerLastName = answer.getLastName();
                answerTeamName = answer.getTeamName();
            } else {
                answerTeamName = null;
                answerFirstName = null;
                answerLastName = null;
            }
            if (fastestLap != null) {
                lapTime = fastestLap.getLapTime();
                avgSpeed = fastestLap.getAvgSpeed();
                lapNo = fastestLap.getLapNo();
            } else {
                lapNo = null;
                lapTime = null;
                avgSpeed = null;
            }
            // A null podium icon is noted here so that it is never unboxed below.
            podiumIconMissing = podiumIcon == null;
            // Square off the card's bottom corners when the wrong prediction panel is attached below it
            cardBackground = AppCompatResources.getDrawable(cardContainer.getContext(),
                    shouldShowWrongPrediction
                    ? com.cysanix.isg.predictor.R.drawable.white_rounded_top_background_8dp
                    : com.cysanix.isg.predictor.R.drawable.white_rounded_background_8dp);
            // The wrong-prediction group and the error text are shown one at a time. An error
            // state of true hides the group and shows wrongAnswerErrorTv, and false does the
            // reverse.
            showWrongPredictionGroup = !showWrongAnswerErrorState;
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= podiumIconMissing ? 512L : 256L;
            }
            // These null checks drive the "-" substitution applied to the answer and
            // wrong-prediction texts below.
            wrongTeamNameMissing = wrongTeamName == null;
            wrongFirstNameMissing = wrongFirstName == null;
            wrongLastNameMissing = wrongLastName == null;
            answerFirstNameMissing = answerFirstName == null;
            answerLastNameMissing = answerLastName == null;
            answerTeamNameMissing = answerTeamName == null;
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= wrongTeamNameMissing ? 2048L : 1024L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= wrongFirstNameMissing ? 8L : 4L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= wrongLastNameMissing ? 131072L : 65536L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= answerFirstNameMissing ? 32L : 16L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= answerLastNameMissing ? 128L : 64L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= answerTeamNameMissing ? 8192L : 4096L;
            }
        } else {
            // These defaults cannot reach the views, because the apply block tests the same mask
            // that chose this branch.
            correctTeamColor = 0;
            shouldShowWrongPrediction = false;
            cardBackground = null;
            showWrongPredictionGroup = false;
            driverIndicatorVisibility = false;
            showWrongAnswerErrorState = false;
            lapTime = null;
            shouldShowFastestLap = false;
            avgSpeed = null;
            podiumIcon = null;
            wrongTeamName = null;
            wrongLastName = null;
            answerTeamName = null;
            wrongTeamColor = 0;
            wrongFirstName = null;
            answerFirstName = null;
            answerLastName = null;
            shouldShowCorrectIcon = false;
            lapNo = null;
            answerTeamNameMissing = false;
            podiumIconMissing = false;
            wrongTeamNameMissing = false;
            wrongFirstNameMissing = false;
            wrongLastNameMissing = false;
            answerFirstNameMissing = false;
            answerLastNameMissing = false;
        }
        long bindFlags = dirtyFlags & 3L;
        String answerFirstNameText;
        String answerLastNameText;
        String wrongFirstNameText;
        int podiumIconRes;
        String wrongTeamNameText;
        String wrongLastNameText;
        String answerTeamNameText;
        if (bindFlags != 0L) {
            // Each missing name or team is shown as "-". For example, a null getAnswer() gives "-"
            // for the first name, last name and team of the answer.
            wrongFirstNameText = wrongFirstNameMissing ? "-" : wrongFirstName;
            answerFirstNameText = answerFirstNameMissing ? "-" : answerFirstName;
            answerLastNameText = answerLastNameMissing ? "-" : answerLastName;
            // A null icon becomes resource id 0, which leaves podiumIv without a drawable;
            // otherwise the Integer is unboxed.
            podiumIconRes = podiumIconMissing ? 0 : podiumIcon.intValue();
            wrongTeamNameText = wrongTeamNameMissing ? "-" : wrongTeamName;
            wrongLastNameText = wrongLastNameMissing ? "-" : wrongLastName;
            answerTeamNameText = answerTeamNameMissing ? "-" : answerTeamName;
        } else {
            wrongTeamNameText = null;
            answerFirstNameText = null;
            answerLastNameText = null;
            answerTeamNameText = null;
            podiumIconRes = 0;
            wrongFirstNameText = null;
            wrongLastNameText = null;
        }
        if (bindFlags != 0L) {
            TextViewBindingAdapter.setText(this.firstNameTv, answerFirstNameText);
            TextViewBindingAdapter.setText(this.lastNameTv, answerLastNameText);
            // The background depends on whether the wrong-prediction container is shown beneath
            // the card.
            ViewBindingAdapter.setBackground(this.cardContainer, cardBackground);
            TextViewBindingAdapter.setText(this.lapTimeTv, lapTime);
            BindingAdapters.bindVisible(this.wrongPredictionContainer, shouldShowWrongPrediction);
            BindingAdapters.bindVisible(this.wrongPredictionGroup, showWrongPredictionGroup);
            TextViewBindingAdapter.setText(this.wrongTeamNameTv, wrongTeamNameText);
            BindingAdapters.bindVisible(this.wrongAnswerErrorTv, showWrongAnswerErrorState);
            // convertColorToDrawable wraps the colour int in a ColorDrawable. The 0 that comes
            // from a null item is a fully transparent fill.
            ViewBindingAdapter.setBackground(this.driverIndicatorView,
                    Converters.convertColorToDrawable(correctTeamColor));
            BindingAdapters.bindVisible(this.driverIndicatorView, driverIndicatorVisibility);
            BindingAdapters.bindVisible(this.fastestLapLayout, shouldShowFastestLap);
            TextViewBindingAdapter.setText(this.avgSpeedTv, avgSpeed);
            TextViewBindingAdapter.setText(this.lapNoTv, lapNo);
            this.podiumIv.setImageResource(podiumIconRes);
            // The same correctTeamColor tints the podium icon and fills the driver indicator
            // background.
            BindingAdapters.setTint(this.podiumIv, correctTeamColor);
            BindingAdapters.bindVisible(this.correctIconIv, shouldShowCorrectIcon);
            TextViewBindingAdapter.setText(this.teamNameTv, answerTeamNameText);
            TextViewBindingAdapter.setText(this.wrongFirstNameTv, wrongFirstNameText);
            TextViewBindingAdapter.setText(this.wrongLastNameTv, wrongLastNameText);
            ViewBindingAdapter.setBackground(this.wrongTeamIndicatorView,
                    Converters.convertColorToDrawable(wrongTeamColor));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
