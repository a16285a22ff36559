/*
 * An abstract binding base that holds four text views from the layout and three bindable values:
 * subtitle, name and a LeaguesMainViewModel. Subclasses implement the setters, which store into
 * these protected fields and mark their own dirty bits. Their executeBindings and click handlers
 * read the fields back through super.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cysanix.isg.predictor.ui.leagues.main.LeaguesMainViewModel;

public abstract class LeaguesMainBinding5 extends ViewDataBinding {

    public final TextView subtitleView;
    public final TextView pinView;
    public final TextView labelView;
    public final TextView nameView;
    protected String subtitle;
    protected String name;
    protected LeaguesMainViewModel viewModel;

    /**
     * localFieldCount is passed on unchanged to ViewDataBinding and sets how many observable slots
     * a subclass may register.
     */
    protected LeaguesMainBinding5(Object component, View root, int localFieldCount, TextView subtitleView, TextView pinView, TextView labelView, TextView nameView) {
        super(component, root, localFieldCount);
        this.subtitleView = subtitleView;
        this.pinView = pinView;
        this.labelView = labelView;
        this.nameView = nameView;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getName() {
        return this.name;
    }

    public abstract void setSubtitle(String subtitle);

    public abstract void setName(String name);

    public abstract void setViewModel(LeaguesMainViewModel viewModel);

    public LeaguesMainViewModel getViewModel() {
        return viewModel;
    }
}
