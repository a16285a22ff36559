/*
 * Declares the binding for one tour slide: a boxed slide position and a TourViewModel stored for
 * subclasses to set, plus a container and a guideline view fixed in the constructor.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.cysanix.isg.predictor.ui.start.tour.master.TourViewModel;

public abstract class AbstractTourSlideBinding extends ViewDataBinding {
    // fields

    protected Integer position;

    protected TourViewModel viewModel;

    // views

    public final LinearLayout container;

    /**
     * sets the current slide position
     */
    public abstract void setPosition (Integer position);

    public Integer getPosition() {
        return position;
    }
    /**
     * sets the view model
     */
    public abstract void setViewModel (TourViewModel viewModel);

    public TourViewModel getViewModel() {
        return viewModel;
    }

    protected AbstractTourSlideBinding(java.lang.Object binding, android.view.View root, int localFieldId
    , android.widget.LinearLayout container
    , androidx.constraintlayout.widget.Guideline guideline
    ) {
        super(binding, root, localFieldId);
        // views
        this.container = container;
        this.guideline = guideline;
    }
    /**
     * Declared after the constructor but still final, so the constructor assigns it exactly once.
     */
    public final androidx.constraintlayout.widget.Guideline guideline;

}
