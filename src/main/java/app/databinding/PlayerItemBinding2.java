/*
 * Fills one player row from a PlayerItem: position, avatar, user name and points, plus a selected
 * state. The selected state shows selectedView and switches the row background between two
 * drawables. setItem and invalidateAll set bits in mDirtyFlags. executeBindings snapshots and
 * clears them; when either bit is present, it re-reads every item property and sets all six views
 * together. No observation slot is registered, so redraws start only from those two calls.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.predictor.BindingAdapters;
import com.cysanix.isg.predictor.BR;
import com.cysanix.isg.predictor.R;
import com.cysanix.isg.predictor.data.item.PlayerItem;
import androidx.appcompat.content.res.AppCompatResources;

public class PlayerItemBinding2 extends PlayerItemBinding {

    private static final SparseIntArray sViewIds;

    static {
        sViewIds = null;
    }

    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView2;
    private final TextView mboundView3;
    private final ImageView mboundView4;

    public PlayerItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the row container, 1 the position text, 2 the avatar, 3 the user name, 4
        // the points and 5 selectedView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewIds));
    }

    private PlayerItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observation slots. The three views the parent exposes are selectedView, userNameText
        // and pointsText.
        super(bindingComponent, root, 0
                , (View) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        this.selectedView.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[0];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[1];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[2];
        this.mboundView4.setTag(null);
        this.userNameText.setTag(null);
        this.pointsText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind and falls inside the 0x3 mask used in executeBindings.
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
    public void setItem(PlayerItem Item) {
        // Bit 0x1 also falls in mask 0x3, so any new item, null included, redraws every view.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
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
        String mItemPos = null;
        // Read once into a local so the whole pass uses one item, even if setItem runs meanwhile.
        PlayerItem item = mItem;
        boolean mItemIsSelected = false;
        String mItemUserName = null;
        String mItemAvatarUrl = null;
        String mItemPoints = null;
        Drawable mItemIsSelectedBorderContainerAndroidDrawableRedBorderRoundedBackground8dpBorderContainerAndroidDrawableWhiteRoundedBackground8dp = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the texts and avatar URL stay null and isSelected stays false.
                // The row then gets the white background, and bindVisible gets false.
                if (item != null) {
                    // read item.pos
                    mItemPos = item.getPos();
                    // read item.userName
                    mItemUserName = item.getUserName();
                    // read item.isSelected
                    mItemIsSelected = item.isSelected();
                    // read item.avatarUrl
                    mItemAvatarUrl = item.getAvatarUrl();
                    // read item.points
                    mItemPoints = item.getPoints();
                }
            // These bits go only into the local snapshot to record which drawable branch was
            // taken; mDirtyFlags is not changed.
            if((dirtyFlags & 0x3L) != 0) {
                if(mItemIsSelected) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read item.isSelected ? @drawable/red_border_rounded_background_8dp : @drawable/white_rounded_background_8dp
                mItemIsSelectedBorderContainerAndroidDrawableRedBorderRoundedBackground8dpBorderContainerAndroidDrawableWhiteRoundedBackground8dp = ((mItemIsSelected) ? (AppCompatResources.getDrawable(mboundView2.getContext(),R.drawable.red_border_rounded_background_8dp)) : (AppCompatResources.getDrawable(mboundView2.getContext(),R.drawable.white_rounded_background_8dp)));
        }
        // Example: an item with isSelected true gets red_border_rounded_background_8dp from the
        // container's context, and selectedView receives true. With false, the row gets
        // white_rounded_background_8dp and selectedView receives false.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.bindVisible(this.selectedView, mItemIsSelected);
            ViewBindingAdapter.setBackground(this.mboundView2, mItemIsSelectedBorderContainerAndroidDrawableRedBorderRoundedBackground8dpBorderContainerAndroidDrawableWhiteRoundedBackground8dp);
            TextViewBindingAdapter.setText(this.mboundView3, mItemPos);
            // loadAvatar receives the URL as read from the item, null included.
            BindingAdapters.loadAvatar(this.mboundView4, mItemAvatarUrl);
            TextViewBindingAdapter.setText(this.userNameText, mItemUserName);
            TextViewBindingAdapter.setText(this.pointsText, mItemPoints);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.isSelected ? @drawable/red_border_rounded_background_8dp : @drawable/white_rounded_background_8dp
        flag 3 (0x8L): item.isSelected ? @drawable/red_border_rounded_background_8dp : @drawable/white_rounded_background_8dp
    flag mapping end*/
}
