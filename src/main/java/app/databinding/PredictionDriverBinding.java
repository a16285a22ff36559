/*
 * Binds a driver row to a PredictionItem. The first name, last name and team name go into three
 * TextViews, with "-" shown for any name that is null. The whole item is handed to
 * BindingAdapters.bindPrediction for the slash view. setItem marks bit 0x1 and invalidateAll marks
 * 0x2; executeBindings redoes every view when either is set. Four views are passed up to the base
 * class and two more are kept here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.predictor.BindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cysanix.isg.predictor.R;

public class PredictionDriverBinding extends PredictionItemBinding4 {
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Six slots in all: tagged views fill slots 0 to 4, and the view with this id goes to slot 5,
    // which becomes the base class's ConstraintLayout.
    sViewsWithIds.put(R.id.driver_name_ct, 5);
  }
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;
  private final android.widget.TextView teamNameView;

  private long mDirtyFlags = -1L;

  public PredictionDriverBinding(DataBindingComponent bindingComponent, View view) {
   this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
  }
  private PredictionDriverBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (com.cysanix.isg.predictor.ui.common.slash.NumberSlashView) bindings[1]
        );
    // The binding tags are only needed by mapBindings, so each one is cleared once its view has
    // been resolved.
    this.teamOneView.setTag(null);
    this.teamTwoView.setTag(null);
    this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout2.setTag(null);
    this.teamNameView = (android.widget.TextView) bindings[4];
    this.teamNameView.setTag(null);
    this.slashView.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 is the full-invalidate bit; the constructor leaves it pending for the first pass.
      mDirtyFlags = 0x2L;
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
  public void setItem(com.cysanix.isg.predictor.data.item.PredictionItem Item) {
    this.item = Item;
    synchronized(this) {
      // OR-ing preserves a pending 0x2 from invalidateAll, so the first pass still runs in full.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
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
      // Bits are swapped out under the lock, so a setItem racing with this pass leaves its bit for
      // the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean itemTeamNameNull = false;
    boolean itemFirstNameNull = false;
    boolean itemLastNameNull = false;
    java.lang.String firstNameText = null;
    java.lang.String lastNameText = null;
    java.lang.String teamNameText = null;
    com.cysanix.isg.predictor.data.item.PredictionItem item = this.item;
    java.lang.String itemTeamName = null;
    java.lang.String itemLastName = null;
    java.lang.String itemFirstName = null;

    if ((dirtyFlags & 0x3L) != 0) {
        // With a null item all three strings stay null, so each null check below is true and every
        // field shows "-".
        if (item != null) {
          // read item.teamName
          itemTeamName = item.getTeamName();
          // read item.firstName
          itemFirstName = item.getFirstName();
          // read item.lastName
          itemLastName = item.getLastName();
        }
        // read item.teamName == null
        itemTeamNameNull = (itemTeamName) == (null);
        // read item.firstName == null
        itemFirstNameNull = (itemFirstName) == (null);
        // read item.lastName == null
        itemLastNameNull = (itemLastName) == (null);
      if((dirtyFlags & 0x3L) != 0) {
        if(itemTeamNameNull) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(itemFirstNameNull) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(itemLastNameNull) {
            dirtyFlags |= 0x80L;
        }
        else {
            dirtyFlags |= 0x40L;
        }
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // missing values are shown as "-"
        lastNameText = itemLastNameNull ? "-" : itemLastName;
        // For example, firstName "A", lastName null and teamName "B" display as "A", "-" and "B".
        firstNameText = itemFirstNameNull ? "-" : itemFirstName;
        teamNameText = itemTeamNameNull ? "-" : itemTeamName;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // teamOneView receives the first name and teamTwoView the last name.
      TextViewBindingAdapter.setText(this.teamOneView, firstNameText);
      TextViewBindingAdapter.setText(this.teamTwoView, lastNameText);
      TextViewBindingAdapter.setText(this.teamNameView, teamNameText);
      // The slash view receives the whole item, including null when no item has been set.
      BindingAdapters.bindPrediction(this.slashView, item);
    }
  }
}
