/*
 * Declares the binding contract for a short answer summary row: two icon and text pairs, plus a
 * SummaryAnswerShortItem that a subclass must store in setItem. getItem then returns that stored
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cysanix.isg.predictor.data.item.SummaryAnswerShortItem;

public abstract class SummaryAnswerShortBinding extends ViewDataBinding {

    public final ImageView firstIcon;
    public final TextView firstText;
    public final ImageView secondIcon;
    public final TextView secondText;
    protected SummaryAnswerShortItem item;

    protected SummaryAnswerShortBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView firstIcon, TextView firstText, ImageView secondIcon, TextView secondText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstIcon = firstIcon;

        this.firstText = firstText;

        this.secondIcon = secondIcon;

        this.secondText = secondText;

    }
    /**
     * Implementations assign the item field, so getItem returns whatever was last set, including
     * null.
     */
    public abstract void setItem(SummaryAnswerShortItem item);

    public SummaryAnswerShortItem getItem() {
        return item;
    }
}
