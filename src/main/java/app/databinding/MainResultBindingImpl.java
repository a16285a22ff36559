/*
 * Binds a MainResultItem to a result row: three text views show its predictions, country and name,
 * and the root layout receives its disabled flag. setResult stores the item in the inherited
 * mainResult field, sets bit 0 and requests a rebind, while invalidateAll sets bit 1 for a full
 * rebind. executeBindings takes a snapshot of the flags, clears them under the lock, reads the
 * item once and applies all four values when either bit is set. The arrow image and the guideline
 * are only handed to the base class and are never updated here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.cysanix.isg.predictor.BR;
import com.cysanix.isg.predictor.R;
import com.cysanix.isg.predictor.data.item.MainResultItem;

public class MainResultBindingImpl extends MainResultBinding {

  private static final SparseIntArray sViewsWithIds;

  static {
    // The guideline and the arrow image are found by id into slots 4 and 5. The other four slots
    // need no entry in this table.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guideline, 4);
    sViewsWithIds.put(R.id.arrow_iv, 5);
  }
  // views
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  private final android.widget.TextView predictionsText;
  private final android.widget.TextView countryText;
  private final android.widget.TextView nameText;

  public MainResultBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots: 0 is the root layout, 1 the predictions text, 2 the country text, 3 the name
    // text, 4 the guideline and 5 the arrow image.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private MainResultBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count is 0, so this binding observes no LiveData and onFieldChange never has
    // a field to handle.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (androidx.constraintlayout.widget.Guideline) bindings[4]
    );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.predictionsText = (android.widget.TextView) bindings[1];
    this.predictionsText.setTag(null);
    this.countryText = (android.widget.TextView) bindings[2];
    this.countryText.setTag(null);
    this.nameText = (android.widget.TextView) bindings[3];
    this.nameText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setResult(
      MainResultItem result) {
    this.mainResult = result;
    synchronized (this) {
      // Setting bit 0 alone is enough, because the executeBindings mask 0x3 covers both the item
      // bit and the full-rebind bit.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.result);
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
      // Assigning replaces the all-ones initial value, leaving only bit 1 pending after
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
    java.lang.String resultPredictions = null;
    MainResultItem result = this.mainResult;
    boolean resultIsDisabled = false;
    java.lang.String resultCountry = null;
    java.lang.String resultName = null;

    if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, all three strings stay null and the disabled flag stays false,
                // so each text view is given null.
                if (result != null) {
                    // read result.predictions
                    resultPredictions = result.getPredictions();
                    // read result.name
                    resultName = result.getName();
                    // read result.isDisabled
                    resultIsDisabled = result.isDisabled();
                    // read result.country
                    resultCountry = result.getCountry();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            app.predictor.BindingAdapters.bindEnabled(this.rootLayout, resultIsDisabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.predictionsText, resultPredictions);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countryText, resultCountry);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, resultName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
