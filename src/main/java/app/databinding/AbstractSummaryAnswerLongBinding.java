/*
 * Declares the long summary answer row binding: a SummaryAnswerLongItem stored for subclasses to
 * set, and public final references to its text views, image views, two constraint containers and
 * an indicator view. The constructor copies each view argument into a field, so each field is
 * fixed once the binding is built.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cysanix.isg.predictor.data.item.SummaryAnswerLongItem;

public abstract class AbstractSummaryAnswerLongBinding extends ViewDataBinding {
    // fields

    protected SummaryAnswerLongItem item;

    // views

    public final TextView firstNameTv;

    public final TextView lastNameTv;

    public final ConstraintLayout container;

    public final ImageView podiumIv;

    public final ImageView correctIconIv;

    public final TextView teamNameTv;

    public final TextView wrongFirstNameTv;

    public final TextView wrongLastNameTv;

    public final ConstraintLayout resultContainer;

    public final ImageView resultIcon;

    public final View wrongTeamIndicatorView;

    public final TextView countText;

    /**
     * sets the summary answer item
     */
    public abstract void setItem (SummaryAnswerLongItem item);

    public SummaryAnswerLongItem getItem() {
        return item;
    }

    /**
     * Parameters map to fields by position under different names: titleText and subtitleText
     * become firstNameTv and lastNameTv, iconView and flagView become podiumIv and correctIconIv,
     * valueText becomes teamNameTv, percentText and statusText become wrongFirstNameTv and
     * wrongLastNameTv, and divider becomes wrongTeamIndicatorView.
     */
    protected AbstractSummaryAnswerLongBinding(java.lang.Object binding, android.view.View root, int localFieldId
    , android.widget.TextView titleText
    , android.widget.TextView subtitleText
    , androidx.constraintlayout.widget.ConstraintLayout container
    , android.widget.ImageView iconView
    , android.widget.ImageView flagView
    , android.widget.TextView valueText
    , android.widget.TextView percentText
    , android.widget.TextView statusText
    , androidx.constraintlayout.widget.ConstraintLayout resultContainer
    , android.widget.ImageView resultIcon
    , android.view.View divider
    , android.widget.TextView countText
    ) {
        super(binding, root, localFieldId);
        // views
        this.firstNameTv = titleText;
        this.lastNameTv = subtitleText;
        this.container = container;
        this.podiumIv = iconView;
        this.correctIconIv = flagView;
        this.teamNameTv = valueText;
        this.wrongFirstNameTv = percentText;
        this.wrongLastNameTv = statusText;
        this.resultContainer = resultContainer;
        this.resultIcon = resultIcon;
        this.wrongTeamIndicatorView = divider;
        this.countText = countText;
    }

}
