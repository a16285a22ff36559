/*
 * Declares the binding contract for the league login sheet: a view model and a text value live in
 * protected fields that subclasses fill through the abstract setters, and the getters return
 * whatever was last stored.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import com.cysanix.isg.predictor.ui.leagues.main.sheets.login.LoginLeagueViewModel;

public abstract class AbstractLoginLeagueBinding extends ViewDataBinding {
    // fields

    protected LoginLeagueViewModel viewModel;

    protected String text;

    /**
     * sets the text
     */
    public abstract void setText (String text);

    public String getText() {
        return text;
    }
    /**
     * sets the view model
     */
    public abstract void setViewModel (LoginLeagueViewModel viewModel);

    public LoginLeagueViewModel getViewModel() {
        return viewModel;
    }

    protected AbstractLoginLeagueBinding(java.lang.Object binding, android.view.View root, int localFieldId
    ) {
        super(binding, root, localFieldId);
    }

}
