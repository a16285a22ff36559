/*
 * Declares the onboarding screen binding: a view model that subclasses store through the abstract
 * setter, and one FrameLayout container that the subclass constructor passes in once and that is
 * exposed as a public final field.
 */
package app.databinding;

import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.cysanix.isg.predictor.ui.start.OnBoardingViewModel;

public abstract class AbstractOnBoardingBinding extends ViewDataBinding {
    // fields

    protected OnBoardingViewModel viewModel;

    // views

    public final FrameLayout container;
    /**
     * sets the view model
     */
    public abstract void setViewModel (OnBoardingViewModel viewModel);

    public OnBoardingViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Subclasses must pass the container view they located; it is stored as given.
     */
    protected AbstractOnBoardingBinding(java.lang.Object binding, android.view.View root, int localFieldId
    , android.widget.FrameLayout container
    ) {
        super(binding, root, localFieldId);
        // views
        this.container = container;
    }

}
