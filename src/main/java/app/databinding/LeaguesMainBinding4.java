/*
 * Abstract base for a league-joining layout binding. It holds the LeaguesMainViewModel and the
 * league name EditText, and leaves setViewModel to a subclass, which must store the model in
 * viewModel for getViewModel to return it.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.cysanix.isg.predictor.ui.leagues.main.LeaguesMainViewModel;

public abstract class LeaguesMainBinding4 extends ViewDataBinding {


    protected LeaguesMainViewModel viewModel;

    public final EditText leagueNameEditText;



    protected LeaguesMainBinding4(Object bindingComponent, View root, int localFieldCount
        , EditText leagueNameEditText) {
        super(bindingComponent, root, localFieldCount);
        this.leagueNameEditText = leagueNameEditText;
    }
    public abstract void setViewModel(LeaguesMainViewModel viewModel);

    public LeaguesMainViewModel getViewModel() {
        return viewModel;
    }
}
