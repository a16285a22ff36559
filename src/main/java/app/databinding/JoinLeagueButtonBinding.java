/*
 * Binds a layout with one button to a LeagueJoinedViewModel. The button gets a ClickHandler that
 * routes clicks back to onClick here, which asks the view model to dismiss. Dirty bit 0x1 marks a
 * new view model and 0x2 a full invalidation. The listener is attached only on a pass that sees
 * 0x2, because the listener never changes.
 */
package app.databinding;

import com.cysanix.isg.predictor.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import callback.ClickHandler;

public class JoinLeagueButtonBinding extends LeagueJoinedSheetBinding implements ClickHandler.Listener {
  private static final SparseIntArray sViewsWithIds;

  static {
    // No id lookups are needed; both views are found through binding tags, in slots 0 and 1.
    sViewsWithIds = null;
  }
  private final LinearLayout rootLayout;
  private final android.widget.Button joinButton;
  private final android.view.View.OnClickListener joinClickListener;

  private long mDirtyFlags = -1L;

  public JoinLeagueButtonBinding(DataBindingComponent bindingComponent, View view) {
   this(bindingComponent, view, mapBindings(bindingComponent, view, 2, null, sViewsWithIds));
  }
  private JoinLeagueButtonBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.joinButton = (android.widget.Button) bindings[1];
    this.joinButton.setTag(null);
    setRootTag(view);
    // Source id 1 comes back to onClick; this is the only click source here.
    joinClickListener = new ClickHandler(this, 1);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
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
  public void setViewModel(com.cysanix.isg.predictor.ui.leagues.main.sheets.joined.LeagueJoinedViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // OR-ing keeps any pending 0x2 bit, so a view model set before the first pass does not skip
      // attaching the listener.
      mDirtyFlags |= 0x1L;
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
      // Bits are read and cleared under the lock, so a setter racing with this pass leaves its bit
      // set for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      this.joinButton.setOnClickListener(joinClickListener);
    }
  }

  @Override
  public final void onClick(int sourceId , android.view.View view) {
    // localize variables for thread safety
    com.cysanix.isg.predictor.ui.leagues.main.sheets.joined.LeagueJoinedViewModel viewModel = this.mViewModel;
    boolean viewModelNotNull = false;

    // The view model is read into a local first, so a concurrent setViewModel(null) cannot slip in
    // between the check and the call. Without a view model the click is ignored.
    viewModelNotNull = (viewModel) != (null);
    if (viewModelNotNull) {
      viewModel.dismiss();
    }
  }
}
