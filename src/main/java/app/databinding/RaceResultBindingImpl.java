/*
 * Binds a RaceResultItem to its row: the predictions and percent labels, the progress bar value,
 * and two views whose visibility follows whether the row is the user's own prediction. setItem
 * sets bit 0 and invalidateAll sets bit 1. executeBindings reads the item once and applies every
 * value when either bit is set. No LiveData is observed, so a change inside the item shows only
 * after setItem or invalidateAll is called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.cysanix.isg.predictor.data.item.RaceResultItem;

public class RaceResultBindingImpl extends RaceResultBinding {

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = null;
  }
  // views
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  private final android.view.View highlightView;

  public RaceResultBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots and no id table: 0 is the root layout, 1 the progress bar, 2 the predictions text,
    // 3 the percent text, 4 the status icon and 5 the highlight view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private RaceResultBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ProgressBar) bindings[1]
    );
    this.statusIcon.setTag(null);
    this.percentText.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.highlightView = (android.view.View) bindings[5];
    this.highlightView.setTag(null);
    this.predictionsText.setTag(null);
    this.progressBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setItem(
      RaceResultItem item) {
    this.item = item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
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

  public void invalidateAll() {
    synchronized (this) {
      // Assigning replaces the all-ones initial value, so only bit 1 remains pending after
      // construction.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean itemIsUserPrediction = false;
    com.cysanix.isg.predictor.data.item.RaceResultItem item = this.item;
    int itemPercent = 0;
    java.lang.String itemPredictions = null;
    java.lang.String itemPercentLabel = null;

    if ((dirtyFlags & 0x3L) != 0) {



                // A null item gives null texts, false visibility flags and progress 0.
                if (item != null) {
                    // read item.predictions
                    itemPredictions = item.getPredictions();
                    // read item.percentLabel
                    itemPercentLabel = item.getPercentLabel();
                    // read item.isUserPrediction
                    itemIsUserPrediction = item.isUserPrediction();
                    // read item.percent
                    itemPercent = item.getPercent();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // The status icon and the highlight view are given the same flag.
            app.predictor.BindingAdapters.bindVisible(this.statusIcon, itemIsUserPrediction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.percentText, itemPercentLabel);
            app.predictor.BindingAdapters.bindVisible(this.highlightView, itemIsUserPrediction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.predictionsText, itemPredictions);
            // The percent is passed without scaling; for example, 45 sets the bar to 45 out of its
            // maximum.
            this.progressBar.setProgress(itemPercent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
