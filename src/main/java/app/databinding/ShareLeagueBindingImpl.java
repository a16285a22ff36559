/*
 * Fills the share-league header from its title and subtitle strings and forwards taps on the share
 * button to the view model. Each setter records its own dirty bit and requests a rebind.
 * executeBindings copies the strings into their views and attaches the click listener, and onClick
 * calls share on whatever view model is stored at tap time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cysanix.isg.predictor.BR;
import com.cysanix.isg.predictor.R;
import com.cysanix.isg.predictor.ui.leagues.league.share.ShareLeagueViewModel;

import callback.ClickHandler;

public class ShareLeagueBindingImpl extends ShareLeagueBinding implements ClickHandler.Listener {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.league_pin_title_tv, 4);
    }
    private final Button shareButton;
    private final LinearLayout rootLayout;
    private final View.OnClickListener shareClickListener;

    public ShareLeagueBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ShareLeagueBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view in slot 4, found by its id, becomes subtitleView; slot 1 becomes
        // actionTitleView and slot 2 becomes titleView.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        this.actionTitleView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shareButton = (Button) bindings[3];
        this.shareButton.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // One listener with source id 1 serves the share button; its clicks arrive in
        // onClick.
        shareClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSubtitle(String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }
    @Override
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setViewModel(ShareLeagueViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 matches no mask in executeBindings, so changing the view model updates no
            // view; instead, onClick reads mViewModel when the tap happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String subtitle = mSubtitle;
        String title = mTitle;

        // Mask 0xa is the subtitle bit plus the full-rebind bit, so the subtitle string is written
        // into actionTitleView; mask 0x9 does the same for the title in titleView.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.actionTitleView, subtitle);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        // Only a full rebind (0x8) attaches the listener, which happens after construction or
        // after invalidateAll; title or subtitle changes leave the listener in place.
        if ((dirtyFlags & 0x8L) != 0) {
            this.shareButton.setOnClickListener(shareClickListener);
        }
    }

    /**
     * Both arguments are ignored, since a single listener serves the one button; with no view
     * model stored, a tap does nothing.
     */
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // Reading the field into a local once means the null check and the share call use the same
        // object, even if setViewModel runs in between.
        ShareLeagueViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.share();
        }
    }
    // bit 0: title, bit 1: subtitle, bit 2: viewModel, bit 3: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
