/*
 * Binds the leagues main screen to LeaguesMainViewModel. setViewModel and LiveData change
 * callbacks set bits in dirtyFlags and request a rebind, and executeBindings then reads the view
 * state to drive the refresh spinner and the content visibility. Click and pull-to-refresh events
 * come through ClickHandler and RefreshHandler instances whose indices 2, 3 and 1 match the cases
 * handled in onClick and onRefresh, and they reach the view model only when one is set. The
 * constructor maps the views, creates the three listeners and calls invalidateAll, so the first
 * pass attaches the listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cysanix.isg.predictor.BR;
import com.cysanix.isg.predictor.R;
import com.cysanix.isg.predictor.ui.leagues.main.LeaguesMainViewModel;

import callback.ClickHandler;
import handlers.RefreshHandler;
import leagues.LeaguesViewState;
import app.predictor.BindingAdapters;

public class LeaguesMainBinding2 extends LeaguesMainBinding implements ClickHandler.Listener, RefreshHandler.Listener {

    /**
     * Views without binding expressions are found by id: the table header, the recycler view and
     * the bottom button container land at slots 4, 5 and 6 of the array built by mapBindings.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.table_header_ct, 4);
        viewIdMap.put(R.id.recycler_view, 5);
        viewIdMap.put(R.id.bottom_button_ct, 6);
    }
    // views

    private final SwipeRefreshLayout refreshLayout;
    private final LinearLayout contentLayout;

    private final View.OnClickListener onButtonTwoClickListener;
    private final View.OnClickListener onButtonThreeClickListener;
    private final SwipeRefreshLayout.OnRefreshListener onRefreshListener;
    // runtime
    private long dirtyFlags = -1;
    /**
     * sets the view model
     */
    @Override
    public void setViewModel (LeaguesMainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 marks a new view model, 0x1 is set by onViewModelDataChanged when the view
            // state LiveData changes, and 0x4 is set by invalidateAll; executeBindings re-reads
            // the view state when any of the three is set.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the view model variable id is accepted; any other id returns false and changes
        // nothing, and a value of the wrong type fails on the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((LeaguesMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending bits are replaced by 0x4; that bit still
            // satisfies the 0x7 mask, so the view state is read and every listener is attached
            // again.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public final void onRefresh(int sourceIndex) {
        // pull-to-refresh callback
        final LeaguesMainViewModel viewModel = this.viewModel;
        // Ignores sourceIndex, because only one refresh listener is created; with no view model
        // set, the gesture starts no load.
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.loadLeagues();
        }
    }
    @Override
    public final void onClick(int sourceIndex, View callbackArg_0) {
        // Index 2 is the listener on firstButton and index 3 the one on secondButton, and any
        // other index does nothing. The view model is read at click time, so clicks made before
        // setViewModel are dropped.
        switch(sourceIndex) {
            case 2: {
                final LeaguesMainViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // onClick interface function for add button
                    viewModel.onAddLeagueClicked();
                }
                break;
            }
            case 3: {
                final LeaguesMainViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // onClick interface function for join button
                    viewModel.onJoinLeagueClicked();
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        // Copying and clearing dirtyFlags under the lock means a change made while this pass runs
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelViewStateIsSuccessWithData = false;
        boolean viewModelViewStateValueIsLoading = false;
        LiveData<LeaguesViewState> viewModelViewState = null;
        LeaguesViewState viewModelViewStateValue = null;
        com.cysanix.isg.predictor.ui.leagues.main.LeaguesMainViewModel viewModel = this.viewModel;

        // Any dirty bit re-reads the view state. With a null view model the LiveData stays null,
        // slot 0 is registered as null so no state is observed, and both flags stay false.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.getViewState()
                viewModelViewState = viewModel.getViewState();
            }
            // observe viewModel.viewState
            updateLiveDataRegistration(0, viewModelViewState);


            if (viewModelViewState != null) {
                viewModelViewStateValue = viewModelViewState.getValue();
            }
            // Example: a state whose isLoading is true and whose isSuccessWithData is false shows
            // the refresh spinner and passes false to bindVisible for the content layout.
            if (viewModelViewStateValue != null) {
                // read viewModel.viewState.isSuccessWithData()
                androidDatabindingViewDataBindingSafeUnboxViewModelViewStateIsSuccessWithData = viewModelViewStateValue.isSuccessWithData();
                // read viewModel.viewState.isLoading()
                viewModelViewStateValueIsLoading = viewModelViewStateValue.isLoading();
            }
        }
        // Only an invalidateAll pass attaches the listeners, which are final and created once in
        // the constructor.
        if ((dirtyFlags & 0x4L) != 0) {

            this.firstButton.setOnClickListener(onButtonTwoClickListener);
            this.secondButton.setOnClickListener(onButtonThreeClickListener);
            this.refreshLayout.setOnRefreshListener(onRefreshListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.refreshLayout.setRefreshing(viewModelViewStateValueIsLoading);
            BindingAdapters.bindVisible(this.contentLayout, androidDatabindingViewDataBindingSafeUnboxViewModelViewStateIsSuccessWithData);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int fieldId, Object object, int localFieldId) {
        // Field 0 is the view state LiveData registered in executeBindings; no other field is
        // observed.
        switch (fieldId) {
            case 0 :
                return onViewModelDataChanged((androidx.lifecycle.LiveData<leagues.LeaguesViewState>) object, localFieldId);
        }
        return false;
    }
    private boolean onViewModelDataChanged(androidx.lifecycle.LiveData<leagues.LeaguesViewState> ViewModelData, int localFieldId) {
        // Only the id pair 0 and 0 counts as a change: it marks bit 0x1 and returns true so a
        // rebind follows, while anything else returns false.
        switch (localFieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public LeaguesMainBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 to 3 hold the refresh layout, the content layout and the two buttons
        // found by binding tag, and 4 to 6 hold the views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }
    private LeaguesMainBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.Button) bindings[2]
        , (android.widget.Button) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.LinearLayout) bindings[4]
        );
        // Clearing the tags drops the binding markers that mapBindings used to find these views.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.refreshLayout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.onButtonTwoClickListener = new ClickHandler(this, 2);
        // Indices 2 and 3 select the add and join cases in onClick, so a new button needs a new
        // index and a matching case.
        this.onButtonThreeClickListener = new ClickHandler(this, 3);
        this.onRefreshListener = new RefreshHandler(this, 1);
        // runs the first bind
        invalidateAll();
    }
}
