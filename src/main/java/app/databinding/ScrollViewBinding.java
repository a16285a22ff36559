/*
 * Exposes the layout's root NestedScrollView as a public final field for a binding that has no
 * variables.
 */
package app.databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollViewBinding extends ViewDataBinding {
  public final NestedScrollView scrollView;

  protected ScrollViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
  }
}
