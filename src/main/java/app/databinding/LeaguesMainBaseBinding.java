/*
 * Holds the league name input and the view model for the league creation screen. setViewModel is
 * left to the concrete binding, which must store the model in the protected field that
 * getViewModel returns.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.cysanix.isg.predictor.ui.leagues.main.LeaguesMainViewModel;

public abstract class LeaguesMainBaseBinding extends ViewDataBinding {
    protected LeaguesMainViewModel viewModel;
    public final EditText leagueNameField;

    protected LeaguesMainBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText leagueNameField) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leagueNameField = leagueNameField;
    }

    public abstract void setViewModel(LeaguesMainViewModel viewModel);

    public LeaguesMainViewModel getViewModel() {
        return viewModel;
    }
}
