/*
 * Wires a single submit button to the view model: a click reads the league name field's current
 * text and passes it to createLeague. The view model is only stored and never bound to views, so
 * its dirty bit 0x1 triggers a rebind that changes nothing. Bit 0x2, set by invalidateAll, is the
 * one that attaches the click listener. Because onClick reads the view model and the text at click
 * time, a view model set after the first binding pass is still used.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;

import com.cysanix.isg.predictor.BR;
import com.cysanix.isg.predictor.R;
import com.cysanix.isg.predictor.ui.leagues.main.LeaguesMainViewModel;

public class LeaguesMainBinding3 extends LeaguesMainBaseBinding implements ClickHandler.Listener {

    private static final SparseIntArray leagueViewIdMap;
    static {
        leagueViewIdMap = new SparseIntArray();
        // Only the name field needs an id lookup. The root in slot 0 and the button in slot 1 are
        // filled by mapBindings without entries here, which makes 3 slots.
        leagueViewIdMap.put(R.id.league_name_et, 2);
    }

    // views
    private final LinearLayout rootLayout;
    private final Button submitButton;
    // listeners
    private final View.OnClickListener submitClickListener;

    private long dirtyFlags = -1;
    public LeaguesMainBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, LeaguesMainBinding3.leagueViewIdMap));
    }
    private LeaguesMainBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (EditText) bindings[2]
            );
        // initialize components
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.submitButton = (Button) bindings[1];
        this.submitButton.setTag(null);

        setRootTag(view);
        // listeners
        submitClickListener = new ClickHandler(this, 1);
        // The listener built above passes id 1 back to onClick, which ignores the id because it is
        // the only listener. invalidateAll then sets bit 0x2 so that the first pass attaches the
        // listener.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setViewModel(LeaguesMainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onClick(int viewModelFunction, View v) {
        LeaguesMainViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click does nothing when no view model is set, when the field is missing or when its
        // text is null.
        if (viewModelJavaLangObjectNull) {

            boolean leagueNameFieldJavaLangObjectNull = (leagueNameField) != (null);
            if (leagueNameFieldJavaLangObjectNull) {
                // read leagueNameField.getText()
                leagueNameField.getText();
                // read leagueNameField.getText() != null
                leagueNameFieldJavaLangObjectNull = (leagueNameField.getText()) != (null);
                if (leagueNameFieldJavaLangObjectNull) {
                    // read leagueNameField.getText().toString()
                    leagueNameField.getText().toString();
                    viewModel.createLeague(leagueNameField.getText().toString());
                }
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The listener is set only on a full invalidation. A later setViewModel alone leaves it in
        // place, since the listener object never changes.
        if ((dirtyFlags & 0x2L) != 0) {
                this.submitButton.setOnClickListener(submitClickListener);
        }
    }
}
