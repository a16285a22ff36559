/*
 * Binds a layout with a league name EditText and a button; a click on the button passes the
 * EditText's current text to LeaguesMainViewModel.joinLeague. No LiveData is observed. The only
 * work in executeBindings is attaching the click listener after invalidateAll. The model and text
 * are read when the click happens, not at bind time.
 */
package app.databinding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import callback.ClickHandler;
import com.cysanix.isg.predictor.BR;
import com.cysanix.isg.predictor.R;
import com.cysanix.isg.predictor.ui.leagues.main.LeaguesMainViewModel;

public class LeaguesMainContentBinding extends LeaguesMainBinding4 implements ClickHandler.Listener {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // league_name_et is fetched by id into slot 2, which becomes the EditText passed to the
        // parent.
        sViewsWithIds.put(R.id.league_name_et, 2);
    }

    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private final Button mboundView1;

    public LeaguesMainContentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LeaguesMainContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observation slots, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
                , (EditText) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the listener exists for the first binding. Source id 1
        // is passed back to onClick.
        mCallback4 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(LeaguesMainViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is not tested in executeBindings. A new model still takes effect, because
            // onClick reads this.viewModel at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // viewModel
        LeaguesMainViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // model.text.toString()
        String modelTextTextToString = null;
        // model.text as a string
        String modelTextText = null;
        // model.text
        Editable modelText = null;
        // model
        EditText model = null;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no model set, a click does nothing.
        if (viewModelJavaLangObjectNull) {


            model = this.leagueNameEditText;

            if (model != null) {
                modelText = model.getText();
                if (modelText != null) {

                    modelTextText = modelText.toString();
                    modelTextTextToString = modelTextText.toString();
                    viewModel.joinLeague(modelTextTextToString);
                }
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-rebind bit 0x2 from invalidateAll attaches the listener; setViewModel's
        // 0x1 leaves it as it is.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback4);
        }
    }
    private final View.OnClickListener mCallback4; // mCallback4 for inner viewModel.joinLeague(model.text.toString())
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
