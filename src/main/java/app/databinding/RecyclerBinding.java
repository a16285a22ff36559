/*
 * Base for a binding whose only held view is one list, supplied by the subclass constructor and
 * kept in a final field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {
  public final RecyclerView list;

  protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }
}
