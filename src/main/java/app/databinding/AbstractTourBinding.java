/*
 * Declares the tour screen binding: it keeps the TourViewModel for subclasses to set and exposes
 * the next button, the page indicator and the view pager as public final fields that the
 * constructor assigns once from its arguments.
 */
package app.databinding;

import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cysanix.isg.predictor.ui.start.tour.master.TourViewModel;
import com.pixelcan.inkpageindicator.InkPageIndicator;

public abstract class AbstractTourBinding extends ViewDataBinding {
    // fields

    protected TourViewModel viewModel;

    // views

    public final Button nextButton;

    public final InkPageIndicator pageIndicator;

    public final ViewPager viewPager;
    /**
     * sets the view model
     */
    public abstract void setViewModel (TourViewModel viewModel);

    public TourViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Subclasses pass the three views in button, indicator, pager order; each is stored unchanged.
     */
    protected AbstractTourBinding(java.lang.Object binding, android.view.View root, int localFieldId
    , android.widget.Button nextButton
    , com.pixelcan.inkpageindicator.InkPageIndicator pageIndicator
    , androidx.viewpager.widget.ViewPager viewPager
    ) {
        super(binding, root, localFieldId);
        // views
        this.nextButton = nextButton;
        this.pageIndicator = pageIndicator;
        this.viewPager = viewPager;
    }

}
