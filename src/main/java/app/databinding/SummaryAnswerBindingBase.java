/*
 * Holds the views of an answer summary row: four TextViews and four TextSwitchers, passed in once
 * through the constructor and then exposed as final fields. The superclass receives the binding
 * component, the root and the count of observed local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SummaryAnswerBindingBase extends ViewDataBinding {

    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextSwitcher firstPredictionSwitcher;
    public final TextSwitcher secondPredictionSwitcher;
    public final TextSwitcher thirdPredictionSwitcher;
    public final TextSwitcher fourthPredictionSwitcher;

    /**
     * Assigns each view once, so a subclass must resolve all eight views before calling this
     * constructor; the switcher parameters map to the matching prediction switcher fields in
     * order.
     */
    protected SummaryAnswerBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextSwitcher firstSwitcher
        , TextSwitcher secondSwitcher, TextSwitcher thirdSwitcher, TextSwitcher fourthSwitcher
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;

        this.secondText = secondText;

        this.thirdText = thirdText;

        this.fourthText = fourthText;

        this.firstPredictionSwitcher = firstSwitcher;

        this.secondPredictionSwitcher = secondSwitcher;

        this.thirdPredictionSwitcher = thirdSwitcher;

        this.fourthPredictionSwitcher = fourthSwitcher;

    }
}
