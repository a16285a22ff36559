/*
 * Fills a top bar from a TopBarItem: logo visibility, title text and visibility, and an icon whose
 * resource, visibility and click action come from the item. setItem and invalidateAll set bits in
 * mDirtyFlags. executeBindings snapshots and clears them, re-reads every item property on either
 * bit, and attaches the click listener only on the full-rebind bit. A click on the icon reads the
 * current item at that moment and runs its onIconClicked function when both are present.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.predictor.BindingAdapters;
import callback.ClickHandler;
import com.cysanix.isg.predictor.BR;
import com.cysanix.isg.predictor.R;
import com.cysanix.isg.predictor.data.item.TopBarItem;
import kotlin.jvm.functions.Function0;

public class TopBarBinding extends TopBarItemBinding implements ClickHandler.Listener {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The toolbar is fetched by id into slot 4 and handed to the parent; nothing here sets its
        // content.
        sViewsWithIds.put(R.id.toolbar, 4);
    }

    private long mDirtyFlags = -1L;
    private final FrameLayout mboundView0;
    private final ImageView mboundView3;

    public TopBarBinding(DataBindingComponent bindingComponent, View root) {
        // Slots 0 to 3 are tagged views: 0 the root FrameLayout, 1 the logo, 2 the title and 3 the
        // icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private TopBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observation slots; the parent receives logoIv, titleTv and the toolbar.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (Toolbar) bindings[4]
        );
        this.logoIv.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        // Source id 1 routes clicks to onClick. The listener is made once and
        // reused across rebinds.
        mCallback6 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind and falls inside mask 0x3.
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
    public void setItem(TopBarItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x1 redraws the item-driven views but does not touch the listener. The listener
            // needs no change, because onClick reads mItem itself.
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
    public final void onClick(int sourceId , View callbackArg_0) {
        // item
        TopBarItem item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;



        // With no item set, a click does nothing.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {



            // item.onIconClicked != null
            boolean itemOnIconClickedJavaLangObjectNull = false;
            // item.onIconClicked
            Function0<?> itemOnIconClicked = null;


            itemOnIconClicked = item.getOnIconClicked();
            itemOnIconClickedJavaLangObjectNull = (itemOnIconClicked) != (null);
            // An item whose onIconClicked is null also makes the click a no-op. The function's
            // return value is dropped.
            if (itemOnIconClickedJavaLangObjectNull) {




                itemOnIconClicked.invoke();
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
        // Falls back to 0 when the item or its iconRes is null.
        int mItemIconResItemIconResIntZero = 0;
        String mItemTitle = null;
        boolean mItemTitleIsVisible = false;
        boolean mItemLogoIsVisible = false;
        Integer mItemIconRes = null;
        TopBarItem item = mItem;
        boolean mItemIconIsVisible = false;
        boolean mItemIconResItemIconResInt0 = false;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.iconRes
                    mItemIconRes = item.getIconRes();
                    // read item.titleIsVisible
                    mItemTitleIsVisible = item.getTitleIsVisible();
                    // read item.title
                    mItemTitle = item.getTitle();
                    // read item.iconIsVisible
                    mItemIconIsVisible = item.getIconIsVisible();
                    // read item.logoIsVisible
                    mItemLogoIsVisible = item.getLogoIsVisible();
                }


                // read item.iconRes == null
                mItemIconResItemIconResInt0 = (mItemIconRes) == (null);
            // Branch bits go only into the local snapshot; mDirtyFlags keeps its cleared value.
            if((dirtyFlags & 0x3L) != 0) {
                if(mItemIconResItemIconResInt0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read (item.iconRes == null) ? 0 : item.iconRes
                mItemIconResItemIconResIntZero = ((mItemIconResItemIconResInt0) ? (0) : (mItemIconRes));
        }
        // Example: a null iconRes gives 0, while an iconRes holding a resource id gives that id
        // unboxed. The result goes to setImageResource on the icon view before its visibility is
        // set.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item every flag is false and the title is null, so bindVisible gets
            // false for the logo, icon and title.
            BindingAdapters.bindVisible(this.logoIv, mItemLogoIsVisible);
            this.mboundView3.setImageResource(mItemIconResItemIconResIntZero);
            BindingAdapters.bindVisible(this.mboundView3, mItemIconIsVisible);
            TextViewBindingAdapter.setText(this.titleTv, mItemTitle);
            BindingAdapters.bindVisible(this.titleTv, mItemTitleIsVisible);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Attached only when bit 0x2 is in the snapshot, so a pass started by setItem alone
            // leaves the listener as it is.
            this.mboundView3.setOnClickListener(mCallback6);
        }
    }
    private final View.OnClickListener mCallback6; // mCallback6 for inner item.onIconClicked()
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.iconRes == null ? 0 : item.iconRes
        flag 3 (0x8L): item.iconRes == null ? 0 : item.iconRes
    flag mapping end*/
}
