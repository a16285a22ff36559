/*
 * Binds one tour slide to TourViewModel. setPosition and setViewModel set dirty bits and request a
 * rebind, and executeBindings asks the view model for the image, title and subtitle resource ids
 * at the slide position and writes them to the icon and the two text views. invalidateAll sets bit
 * 0x4, so the constructor's first pass fills the slide. The container and guideline are found by
 * id and handed to the superclass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cysanix.isg.predictor.BR;
import com.cysanix.isg.predictor.R;
import com.cysanix.isg.predictor.ui.start.tour.master.TourViewModel;

public class TourSlideBinding extends AbstractTourSlideBinding {

    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // The guideline and the bottom container sit at slots 4 and 5 of the six-slot array; slots
        // 0 to 3 are the root, icon, title and subtitle found by binding tag.
        viewIdMap.put(R.id.middle_guideline, 4);
        viewIdMap.put(R.id.bottom_ct, 5);
    }
    // views

    private final ConstraintLayout rootLayout;
    private final ImageView iconView;
    private final TextView titleText;
    private final TextView subtitleText;

    // runtime
    private long dirtyFlags = -1;
    /**
     * sets the current slide position
     */
    @Override
    public void setPosition (Integer position) {
        this.position = position;
        synchronized (this) {
            // Bit 0x2 marks the position, 0x1 the view model and 0x4 a full invalidation; any of
            // them re-reads all three resources.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    /**
     * sets the view model
     */
    @Override
    public void setViewModel (TourViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x4, which the 0x7 mask still treats as a change to every
            // input.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.cysanix.isg.predictor.ui.start.tour.master.TourViewModel viewModel = this.viewModel;
        java.lang.Integer position = this.position;
        int positionIntUnboxed = 0;
        int viewModelGetSlideImagePositionIntUnboxed = 0;
        boolean viewModelJavaLangObjectNull = false;
        int viewModelGetSlideTitlePositionIntUnboxed = 0;
        int viewModelGetSlideSubtitlePositionIntUnboxed = 0;

        // safeUnbox turns a null position into 0, so an unset position looks up position 0 when a
        // view model is present.
        if ((dirtyFlags & 0x7L) != 0) {
            // read viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // read androidx.databinding.ViewDataBinding.safeUnbox(position)
            positionIntUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(position);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With no view model all three ids stay 0; otherwise, for example, position 2 reads
            // getSlideSubtitle(2), getSlideImage(2) and getSlideTitle(2).
            if(viewModelJavaLangObjectNull) {
            // read viewModel.getSlideSubtitle(androidx.databinding.ViewDataBinding.safeUnbox(position))
            viewModelGetSlideSubtitlePositionIntUnboxed = viewModel.getSlideSubtitle(positionIntUnboxed);
            // read viewModel.getSlideImage(androidx.databinding.ViewDataBinding.safeUnbox(position))
            viewModelGetSlideImagePositionIntUnboxed = viewModel.getSlideImage(positionIntUnboxed);
            // read viewModel.getSlideTitle(androidx.databinding.ViewDataBinding.safeUnbox(position))
            viewModelGetSlideTitlePositionIntUnboxed = viewModel.getSlideTitle(positionIntUnboxed);
            }
        }
        // All three views are rewritten together on any dirty bit, using the ids read above.
        if ((dirtyFlags & 0x7L) != 0) {

            this.iconView.setImageResource(viewModelGetSlideImagePositionIntUnboxed);
            this.titleText.setText(viewModelGetSlideTitlePositionIntUnboxed);
            this.subtitleText.setText(viewModelGetSlideSubtitlePositionIntUnboxed);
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
        return false;
    }
    public TourSlideBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }
    private TourSlideBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        // The superclass takes the container from slot 5 and the guideline from slot 4.
        super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.constraintlayout.widget.Guideline) bindings[4]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[1];
        this.iconView.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[3];
        this.subtitleText.setTag(null);
        setRootTag(root);
        // runs the first bind
        invalidateAll();
    }
}
