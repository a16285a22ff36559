/*
 * Hooks the welcome screen's start button and skip text to WelcomeViewModel: the start button
 * calls navigateToStart and the skip text calls navigateToTour. The view model is read only when a
 * click happens, so setViewModel, with bit 0x1, needs no view work. The listeners are attached
 * once, on the full-refresh bit 0x2 set by invalidateAll. The bottom container found through the
 * id map is handed to the superclass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;

import com.cysanix.isg.predictor.BR;
import com.cysanix.isg.predictor.R;
import com.cysanix.isg.predictor.ui.start.welcome.WelcomeViewModel;

/**
 * Binding for the welcome screen. Clicks are routed through ClickHandler to onClick by an
 * integer id.
 */
public class WelcomeBinding2 extends WelcomeBinding implements ClickHandler.Listener {

    private static final SparseIntArray welcomeViewIdMap;
    static {
        welcomeViewIdMap = new SparseIntArray();
        // Slot 3 is the only id lookup. Slots 0 to 2, the root, the start button and the skip
        // text, are filled by mapBindings without an entry, for 4 slots.
        welcomeViewIdMap.put(R.id.bottom_ct, 3);
    }

    // views
    private final FrameLayout welcomeContainer;
    private final Button startButton;
    private final TextView skipText;
    // listeners
    private final View.OnClickListener startClickListener;
    private final View.OnClickListener skipClickListener;

    /**
     * Every bit stays pending until invalidateAll in the constructor sets the flags to 0x2.
     */
    private long dirtyFlags = -1;
    public WelcomeBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, WelcomeBinding2.welcomeViewIdMap));
    }
    private WelcomeBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (LinearLayout) bindings[3]
            );
        // initialize components
        this.welcomeContainer = (FrameLayout) bindings[0];
        this.welcomeContainer.setTag(null);
        this.startButton = (Button) bindings[1];
        this.startButton.setTag(null);
        this.skipText = (TextView) bindings[2];
        this.skipText.setTag(null);

        setRootTag(view);
        // listeners
        startClickListener = new ClickHandler(this, 1);
        // The start listener above was built with id 1, and this one with id 2; both come back to
        // onClick as viewModelFunction.
        skipClickListener = new ClickHandler(this, 2);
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
    public void setViewModel(WelcomeViewModel viewModel) {
        // The model is stored in the field inherited from the superclass, and onClick reads it
        // from there.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onClick(int viewModelFunction, View v) {
        // A click while no view model is set is dropped without any action.
        switch (viewModelFunction) {
            case 1 : {
                WelcomeViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.navigateToStart();
                }
                break;
            }
            case 2 : {
                WelcomeViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.navigateToTour();
                }
                break;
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
        // The listener objects are created once in the constructor, so attaching them on the full
        // refresh alone keeps them in place across later passes.
        if ((dirtyFlags & 0x2L) != 0) {
                this.startButton.setOnClickListener(startClickListener);
                this.skipText.setOnClickListener(skipClickListener);
        }
    }
}
