/*
 * Shows one answer summary row for a SummaryAnswerShortItem: the question summary, the chosen
 * answer's label and a correct icon. When the item asks for it, the row also shows a
 * wrong-prediction box with the other answer's label. setItem sets bit 0x1 and invalidateAll sets
 * bit 0x2. When either bit is set, executeBindings reads every item value and writes all six view
 * properties together, so no partial update happens. The answer container's background also
 * switches between two drawables depending on whether the wrong-prediction box is shown.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.predictor.BindingAdapters;

import com.cysanix.isg.predictor.R;
import com.cysanix.isg.predictor.data.item.PredictionItem;
import com.cysanix.isg.predictor.data.item.SummaryAnswerShortItem;

public class SummaryAnswerBinding extends SummaryAnswerShortBinding {

    /**
     * Only slots 6 and 7 need id lookups. Slots 0 to 5, the views that take bound values, are
     * filled by mapBindings without entries, for 8 slots in all.
     */
    private static final SparseIntArray summaryViewIdMap;
    static {
        summaryViewIdMap = new SparseIntArray();
        summaryViewIdMap.put(R.id.your_prediction_tv, 6);
        summaryViewIdMap.put(R.id.wrong_prediction_iv, 7);
    }

    // views
    private final LinearLayout answerContainer;
    private final TextView answerText;
    private final ConstraintLayout wrongAnswerContainer;
    private final TextView wrongAnswerText;

    /**
     * All bits start pending; the constructor's invalidateAll narrows them to 0x2.
     */
    private long dirtyFlags = -1;
    public SummaryAnswerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, SummaryAnswerBinding.summaryViewIdMap));
    }
    private SummaryAnswerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass receives the views at slots 3, 1, 7 and 6, and the rest are kept as
        // private fields here.
        super(bindingComponent, view, 0, (ImageView) bindings[3], (TextView) bindings[1]
            , (ImageView) bindings[7], (TextView) bindings[6]);
        // initialize components
        this.firstIcon.setTag(null);
        this.answerContainer = (LinearLayout) bindings[0];
        this.answerContainer.setTag(null);
        this.answerText = (TextView) bindings[2];
        this.answerText.setTag(null);
        this.wrongAnswerContainer = (ConstraintLayout) bindings[4];
        this.wrongAnswerContainer.setTag(null);
        this.wrongAnswerText = (TextView) bindings[5];
        this.wrongAnswerText.setTag(null);
        this.firstText.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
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
        // The item is a plain object and is not observed, so a change inside it shows up only
        // after setItem is called again.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setItem(SummaryAnswerShortItem item) {
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Raises a property change for id 2 so that listeners on this binding's properties are
        // notified, then schedules a rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SummaryAnswerShortItem item = this.item;
        // The only bits set from outside are 0x1 and 0x2, so this mask covers every external
        // change.
        long itemDirty3 = (dirtyFlags) & (0x3L);
        boolean questionSummaryIsNull = false;
        String itemMQuestionSummaryJavaLangStringFirstText;
        boolean itemShouldShowCorrectIcon;
        boolean itemShouldShowWrongPrediction;
        Drawable answerContainerAndroidDrawableDrawableItemShouldShowWrongPredictionRConstDrawableGrey_rounded_bottom_background_8dpObjectAnswerContainerAndroidDrawableDrawableItemShouldShowWrongPredictionRConstDrawableGrey_rounded_bottom_end_background_8dp;
        String itemMWrongAnswerJavaLangStringLabel1;
        String itemMAnswerJavaLangStringLabel1;

        if ((itemDirty3) != (0)) {
                PredictionItem itemWrongAnswer;
                PredictionItem itemAnswer;
                // A null item gives false for both flags and null for all texts. The row then
                // shows a dash and no answer labels, and false is passed to both visibility
                // adapters.
                if (item != null) {
                    // read item.questionSummary
                    itemMQuestionSummaryJavaLangStringFirstText = item.getQuestionSummary();
                    // read item.wrongAnswer
                    itemWrongAnswer = item.getWrongAnswer();
                    // read item.shouldShowCorrectIcon
                    itemShouldShowCorrectIcon = item.getShouldShowCorrectIcon();
                    // read item.answer
                    itemAnswer = item.getAnswer();
                    // read item.shouldShowWrongPrediction
                    itemShouldShowWrongPrediction = item.getShouldShowWrongPrediction();
                }
                else {
                    itemShouldShowWrongPrediction = false;
                    itemShouldShowCorrectIcon = false;
                    itemMQuestionSummaryJavaLangStringFirstText = null;
                    itemWrongAnswer = null;
                    itemAnswer = null;
                }
                if ((itemDirty3) != (0)) {
                    if (itemShouldShowWrongPrediction) {
                        dirtyFlags |= 0x8L;
                    }
                    else {
                        dirtyFlags |= 0x4L;
                    }
                }

                // a missing question summary is shown as a dash
                questionSummaryIsNull = itemMQuestionSummaryJavaLangStringFirstText == null;
                // The wrong-prediction case takes grey_rounded_bottom_background_8dp and the other
                // case takes grey_rounded_bottom_end_background_8dp. Both are resolved from the
                // container's own context.
                if (itemShouldShowWrongPrediction) {
                    answerContainerAndroidDrawableDrawableItemShouldShowWrongPredictionRConstDrawableGrey_rounded_bottom_background_8dpObjectAnswerContainerAndroidDrawableDrawableItemShouldShowWrongPredictionRConstDrawableGrey_rounded_bottom_end_background_8dp = AppCompatResources.getDrawable(answerContainer.getContext(), R.drawable.grey_rounded_bottom_background_8dp);
                }
                else {
                    answerContainerAndroidDrawableDrawableItemShouldShowWrongPredictionRConstDrawableGrey_rounded_bottom_background_8dpObjectAnswerContainerAndroidDrawableDrawableItemShouldShowWrongPredictionRConstDrawableGrey_rounded_bottom_end_background_8dp = AppCompatResources.getDrawable(answerContainer.getContext(), R.drawable.grey_rounded_bottom_end_background_8dp);
                }

                if (((dirtyFlags) & (0x3L)) != (0)) {
                    if (questionSummaryIsNull) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }

                // read item.wrongAnswer.label
                itemMWrongAnswerJavaLangStringLabel1 = itemWrongAnswer != null ? itemWrongAnswer.getLabel() : null;
                // read item.answer.label
                itemMAnswerJavaLangStringLabel1 = itemAnswer != null ? itemAnswer.getLabel() : null;
        }
        else {
                itemShouldShowWrongPrediction = false;
                itemShouldShowCorrectIcon = false;
                answerContainerAndroidDrawableDrawableItemShouldShowWrongPredictionRConstDrawableGrey_rounded_bottom_background_8dpObjectAnswerContainerAndroidDrawableDrawableItemShouldShowWrongPredictionRConstDrawableGrey_rounded_bottom_end_background_8dp = null;
                itemMQuestionSummaryJavaLangStringFirstText = null;
                itemMWrongAnswerJavaLangStringLabel1 = null;
                itemMAnswerJavaLangStringLabel1 = null;
        }

        long summaryDirty = (dirtyFlags) & (0x3L);
        if ((summaryDirty) != (0)) {
            // For example, a null summary becomes "-" while "Round 3" stays as it is.
            // questionSummaryIsNull stays false when the item was not read, but this line is then
            // skipped anyway.
            itemMQuestionSummaryJavaLangStringFirstText = questionSummaryIsNull ? "-" : itemMQuestionSummaryJavaLangStringFirstText;
        }
        if ((summaryDirty) != (0)) {
            // firstIcon and firstText are inherited from the superclass. All six writes run
            // together whenever the item or a full refresh is pending.
            BindingAdapters.bindVisible(firstIcon, itemShouldShowCorrectIcon);
            ViewBindingAdapter.setBackground(this.answerContainer, answerContainerAndroidDrawableDrawableItemShouldShowWrongPredictionRConstDrawableGrey_rounded_bottom_background_8dpObjectAnswerContainerAndroidDrawableDrawableItemShouldShowWrongPredictionRConstDrawableGrey_rounded_bottom_end_background_8dp);
            TextViewBindingAdapter.setText(this.answerText, itemMAnswerJavaLangStringLabel1);
            // The wrong-prediction box and the background choice both follow
            // shouldShowWrongPrediction, so they always switch together.
            BindingAdapters.bindVisible(wrongAnswerContainer, itemShouldShowWrongPrediction);
            TextViewBindingAdapter.setText(wrongAnswerText, itemMWrongAnswerJavaLangStringLabel1);
            TextViewBindingAdapter.setText(firstText, itemMQuestionSummaryJavaLangStringFirstText);
        }
    }
}
