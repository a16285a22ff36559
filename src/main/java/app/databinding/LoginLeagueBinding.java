/*
 * Binds the league login sheet. setText and setViewModel set dirty bits and request a rebind, and
 * executeBindings writes the text into the title view and, on the first pass, attaches click
 * listeners to both buttons. Clicks come back through ClickHandler to onClick, which forwards
 * index 1 to goToLogin and index 2 to goToSignUp on whichever view model is set at that moment.
 */
package app.databinding;

import com.cysanix.isg.predictor.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cysanix.isg.predictor.ui.leagues.main.sheets.login.LoginLeagueViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;

public class LoginLeagueBinding extends AbstractLoginLeagueBinding implements ClickHandler.Listener {

    /**
     * Null because no view here is looked up by id; mapBindings fills four slots by binding tag:
     * the root, the title and the two buttons.
     */
    private static final SparseIntArray viewIdMap = null;
    // views

    private final LinearLayout rootLayout;
    private final TextView titleText;
    private final Button leftButton;
    private final Button rightButton;

    private final View.OnClickListener onLeftClickListener;
    private final View.OnClickListener onRightClickListener;
    // runtime
    private long dirtyFlags = -1;
    /**
     * sets the text
     */
    @Override
    public void setText (String text) {
        this.text = text;
        synchronized (this) {
            // Bit 0x2 marks the text, 0x1 the view model and 0x4 a full invalidation.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }
    /**
     * sets the view model
     */
    @Override
    public void setViewModel (LoginLeagueViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Setting the view model alone binds nothing new, since executeBindings checks only
            // bits 0x2 and 0x4; the reference is read when a button is clicked.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x4, which covers both the title text and the listeners.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public final void onClick(int sourceIndex, View callbackArg_0) {
        // Index 1 is the left button and index 2 the right, as assigned in the constructor; a
        // click made while no view model is set does nothing.
        switch(sourceIndex) {
            case 1: {
                final LoginLeagueViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // onClick interface function for login account button
                    viewModel.goToLogin();
                }
                break;
            }
            case 2: {
                final LoginLeagueViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // onClick interface function for sign up button
                    viewModel.goToSignUp();
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String text = this.text;

        // Mask 0x6 rewrites the title when the text changed or everything was invalidated; a null
        // text is passed on as is.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, text);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.leftButton.setOnClickListener(onLeftClickListener);
            this.rightButton.setOnClickListener(onRightClickListener);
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
        // No observable fields are registered, so no change notification ever marks this binding
        // dirty.
        return false;
    }

    public LoginLeagueBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private LoginLeagueBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.leftButton = (android.widget.Button) bindings[2];
        this.leftButton.setTag(null);
        this.rightButton = (android.widget.Button) bindings[3];
        this.rightButton.setTag(null);
        setRootTag(root);
        // listeners
        this.onLeftClickListener = new ClickHandler(this, 1);
        this.onRightClickListener = new ClickHandler(this, 2);
        // runs the first bind
        invalidateAll();
    }
}
