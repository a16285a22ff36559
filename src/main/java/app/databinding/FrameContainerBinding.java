/*
 * Base binding holding the FrameLayout that a subclass pulls out of its mapped views and passes in
 * through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameContainerBinding extends ViewDataBinding {
  public final FrameLayout fragContainer;

  protected FrameContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragContainer = fragContainer;
  }
}
