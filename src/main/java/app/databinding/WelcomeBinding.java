/*
 * Declares the binding contract for the welcome screen: one content LinearLayout, plus a
 * WelcomeViewModel that subclasses store through setViewModel. getViewModel returns the stored
 * value.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.cysanix.isg.predictor.ui.start.welcome.WelcomeViewModel;

public abstract class WelcomeBinding extends ViewDataBinding {

    public final LinearLayout content;
    protected WelcomeViewModel viewModel;

    protected WelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout content
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;

    }
    public abstract void setViewModel(WelcomeViewModel viewModel);

    public WelcomeViewModel getViewModel() {
        return viewModel;
    }
}
